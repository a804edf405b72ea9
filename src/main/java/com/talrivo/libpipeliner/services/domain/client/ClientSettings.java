/*
 * Exposes native-backed client preferences, mostly as getter and setter pairs; name format and
 * first day of week have no setter here. Appointment duration and task due date use the enums of
 * this package, while reminders and currency use imported types. Most setters declare
 * RemoteLoadException, so a change can fail and callers must catch it.
 */
package com.talrivo.libpipeliner.services.domain.client;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.FirstDayOfWeek;
import com.talrivo.libpipeliner.orm.profile.ContactNameFormat;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderDateOffset;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderTaskDateOffset;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderTaskDayOffset;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

public class ClientSettings extends CppBackedClass {
    protected ClientSettings(long cPtr) {
        super(cPtr);
    }

    public native ContactNameFormat getNameFormat();
    public native FirstDayOfWeek getFirstDayOfWeek();

    public native DefaultAppointmentDuration getDefaultAppointmentDuration();
    /**
     * Declares RemoteLoadException, so a failure reaches the caller as a checked exception; the
     * same holds for each setter down to setDefaultTaskDayReminderOffset.
     */
    public native void setDefaultAppointmentDuration(DefaultAppointmentDuration defaultAppointmentDuration) throws RemoteLoadException;

    public native boolean getAutoPopulateCopyByDefault();
    public native void setAutoPopulateCopyByDefault(boolean autoPopulateCopyByDefault) throws RemoteLoadException;

    public native DefaultTaskDueDateOffset getDefaultTaskDueDateOffset();
    public native void setDefaultTaskDueDateOffset(DefaultTaskDueDateOffset defaultTaskDueDateOffset) throws RemoteLoadException;

    public native ReminderDateOffset getDefaultAppointmentReminderOffset();
    public native void setDefaultAppointmentReminderOffset(ReminderDateOffset defaultAppointmentReminderOffset) throws RemoteLoadException;

    public native ReminderTaskDateOffset getDefaultTaskReminderOffset();
    public native void setDefaultTaskReminderOffset(ReminderTaskDateOffset defaultTaskReminderOffset) throws RemoteLoadException;

    public native ReminderTaskDayOffset getDefaultTaskDayReminderOffset();
    public native void setDefaultTaskDayReminderOffset(ReminderTaskDayOffset defaultTaskDayReminderOffset) throws RemoteLoadException;

    public native Uuid getDefaultCurrencyId();
    /**
     * Pairs with getDefaultCurrencyId despite the different name, and unlike the setters above
     * declares no checked exception.
     */
    public native void setDefaultCurrency(Uuid currencyId);

    /**
     * Setter and getter for the same flag; neither declares a checked exception.
     */
    public native void setUserAcceptedLocationTracking(boolean userAccepted);
    public native boolean hasUserAcceptedLocationTracking();
}
