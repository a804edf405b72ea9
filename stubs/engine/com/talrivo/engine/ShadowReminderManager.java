// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.callbacks.Callback_callback;
import com.talrivo.libpipeliner.entity.bases.Reminder;
import com.talrivo.libpipeliner.entity.bases.ReminderStatus;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.reminder.LiteActivity;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderDateOffset;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderManager;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderTaskDateOffset;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderTaskDayOffset;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * ReminderManager: the signed-in user's default reminders (an appointment's 15 minutes before, a
 * task's at 9:00 on its due date, in the settings "reminder.*") and the reminders due: the user's
 * reminders (ShadowReminder) of activities not deleted, scheduled, snoozed or active, whose date
 * is not after the date given, earliest first. A reminder's change (set, snoozed, dismissed) is
 * reported to the callback registered last.
 */
@Implements(value = ReminderManager.class, callNativeMethodsByDefault = true)
public class ShadowReminderManager extends ShadowCppBackedClass {
    static volatile Callback_callback callback;

    /** Reports that reminders changed. */
    static void changed() {
        Callback_callback c = callback;
        if (c != null) {
            c.callback();
        }
    }

    static int setting(String name, int byDefault) {
        return Integer.parseInt(Engine.settings.getOrDefault("reminder." + name, String.valueOf(byDefault)));
    }

    @Implementation
    protected void registerReminderUpdateCallback(Callback_callback callback) {
        ShadowReminderManager.callback = callback;
    }

    @Implementation
    protected ReminderDateOffset getDefaultAppointmentOffset() {
        return ReminderDateOffset.getItem(setting("appointmentOffset", 15 * 60));
    }

    @Implementation
    protected void setDefaultAppointmentOffset(ReminderDateOffset offset) {
        Engine.settings.put("reminder.appointmentOffset", String.valueOf(offset.getValue()));
    }

    @Implementation
    protected ReminderTaskDateOffset getDefaultTaskOffset() {
        return ReminderTaskDateOffset.getItem(setting("taskOffset", 9 * 3600));
    }

    @Implementation
    protected void setDefaultTaskOffset(ReminderTaskDateOffset offset) {
        Engine.settings.put("reminder.taskOffset", String.valueOf(offset.getValue()));
    }

    @Implementation
    protected ReminderTaskDayOffset getDefaultTaskDayOffset() {
        return ReminderTaskDayOffset.getItem(setting("taskDayOffset", 0));
    }

    @Implementation
    protected void setDefaultTaskDayOffset(ReminderTaskDayOffset offset) {
        Engine.settings.put("reminder.taskDayOffset", String.valueOf(offset.getValue()));
    }

    @Implementation
    protected LiteActivity[] getEnabledRemindersUntil(Date date) {
        List<Reminder> due = new ArrayList<>();
        for (AbstractEntity e : Engine.store().all("Reminder")) {
            Reminder r = (Reminder) e;
            ReminderStatus status = r.getStatus();
            if (ShadowAbstractEntity.of(r).str("owner_id").equals(Engine.clientId()) && r.getActivity() != null
                    && !r.getActivity().isDeleted() && (status == ReminderStatus.Scheduled || status == ReminderStatus.Snoozed
                    || status == ReminderStatus.Active) && !r.getDate().after(date)) {
                due.add(r);
            }
        }
        due.sort(Comparator.comparing(Reminder::getDate));
        List<LiteActivity> result = new ArrayList<>();
        for (Reminder r : due) {
            result.add(ShadowLiteActivity.of(r));
        }
        return result.toArray(new LiteActivity[0]);
    }
}
