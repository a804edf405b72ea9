/*
 * Abstract reminder tied to an Activity and an owner Client. It carries a Date and a
 * ReminderStatus, with native snooze and dismiss actions.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import java.util.Date;

public abstract class Reminder extends AbstractEntity {
	protected Reminder(long nativePtr) {
		super(nativePtr);
	}

	public native Activity getActivity();
	public native Date getDate();
	public native void snooze();
	public native void dismiss();
	public native ReminderStatus getStatus();
	public native boolean isVirtual();
	public native Client getOwner();
}
