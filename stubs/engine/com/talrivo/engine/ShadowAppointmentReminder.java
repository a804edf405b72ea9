// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.AppointmentReminder;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderDateOffset;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** AppointmentReminder: offset, the seconds before the start (ReminderDateOffset's values; none when empty). */
@Implements(value = AppointmentReminder.class, callNativeMethodsByDefault = true)
public class ShadowAppointmentReminder extends ShadowReminder {
    @Implementation
    protected ReminderDateOffset getOffset() {
        return ReminderDateOffset.getItem(value("offset") == null ? -1 : integer("offset"));
    }

    @Implementation
    protected void setOffset(ReminderDateOffset offset) {
        set("offset", offset.getValue());
        reset();
    }
}
