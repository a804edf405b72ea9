package com.talrivo.libpipeliner.services.domain.reminder;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.callbacks.Callback_callback;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

import java.util.Date;

/**
 * The logged client's default reminder offsets and the enabled reminders to schedule. The setters
 * update the server and may throw RemoteLoadException.
 */
public class ReminderManager extends CppBackedClass {
    protected ReminderManager(long nativePointer) {
        super(nativePointer);
    }

    public native ReminderDateOffset getDefaultAppointmentOffset();
    public native void setDefaultAppointmentOffset(ReminderDateOffset offset) throws RemoteLoadException;

    public native ReminderTaskDateOffset getDefaultTaskOffset();
    public native void setDefaultTaskOffset(ReminderTaskDateOffset offset) throws RemoteLoadException;

    public native ReminderTaskDayOffset getDefaultTaskDayOffset();
    public native void setDefaultTaskDayOffset(ReminderTaskDayOffset offset) throws RemoteLoadException;

    /**
     * Enabled reminders whose date is not after the given date.
     */
    public native LiteActivity[] getEnabledRemindersUntil(Date date);

    /**
     * The callback runs whenever the reminders change.
     */
    public native void registerReminderUpdateCallback(Callback_callback callback);
}
