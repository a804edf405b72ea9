/*
 * Java face of a native lead object built around a handle; getData returns a LeadVoyagerResult for
 * a Profile, and settings are read and replaced through native calls.
 */
package com.talrivo.libpipeliner.services.domain.voyager.lead;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.voyager.Voyager;

public class LeadVoyager extends CppBackedClass implements Voyager {

	protected LeadVoyager(long handle) {
		super(handle);
	}

	public native LeadVoyagerResult getData(Profile profile);

	public native LeadVoyagerSettings getSettings();

	public native void setSettings(LeadVoyagerSettings settings);
}
