/*
 * Java face of a native opportunity object built around a handle; getData returns an
 * OpportunityVoyagerResult for a Profile, and settings are read and replaced through native calls.
 */
package com.talrivo.libpipeliner.services.domain.voyager.opportunity;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.voyager.Voyager;

public class OpportunityVoyager extends CppBackedClass implements Voyager {

	protected OpportunityVoyager(long handle) {
		super(handle);
	}

	public native OpportunityVoyagerResult getData(Profile profile);

	public native OpportunityVoyagerSettings getSettings();

	public native void setSettings(OpportunityVoyagerSettings settings);
}
