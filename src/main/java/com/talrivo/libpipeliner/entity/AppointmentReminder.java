/*
 * Reminder subtype whose only addition is a ReminderDateOffset, read and written natively.
 * Appointment.getAppointmentReminder returns one for a given Client.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.Reminder;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderDateOffset;

public class AppointmentReminder extends Reminder {

    protected AppointmentReminder(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

    public native ReminderDateOffset getOffset();
    public native void setOffset(ReminderDateOffset offset);
}
