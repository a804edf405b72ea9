/*
 * Java face of a native feed object: the handle goes to CppBackedClass, and settings are read and
 * replaced only through native calls.
 */
package com.talrivo.libpipeliner.services.domain.voyager.feed;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.services.domain.voyager.Voyager;

public class FeedVoyager extends CppBackedClass implements Voyager {

	protected FeedVoyager(long handle) {
		super(handle);
	}

	public native FeedVoyagerSettings getSettings();

	public native void setSettings(FeedVoyagerSettings settings);
}
