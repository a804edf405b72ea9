/*
 * Abstract activity type that adds a native form type and icon id to BaseEntityType's native
 * accessors.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.constants.ActivityFormType;

public abstract class ActivityType extends BaseEntityType {
	protected ActivityType(long nativePtr) {
		super(nativePtr);
	}

	public native ActivityFormType getFormType();
	public native int getIconId();
}
