// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.InviteeResponseEnum;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.Reminder;
import com.talrivo.libpipeliner.entity.bases.ReminderStatus;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Reminder (AppointmentReminder, TaskReminder): one user's (owner_id) reminder of the activity
 * activity_id, a record made when first asked for; a new activity's gets the user's defaults
 * (ReminderManager). Its date: an appointment's start less offset seconds (a recurrent one's current
 * occurrence: the first not yet ended), a task's absolute date, else its due date less day_offset
 * days at time seconds after midnight. Snoozing moves it to ten minutes from now; dismissing ends
 * that date's reminder. Status: none without a date or once dismissed, the task completed, the
 * invitation declined, snoozed till then, scheduled before the date, active from it on.
 */
@Implements(value = Reminder.class, callNativeMethodsByDefault = true)
public class ShadowReminder extends ShadowAbstractEntity {
    static final long SNOOZE_MILLIS = 10 * 60000L;

    /** The client's reminder of the activity; null without a client. */
    static Reminder of(Activity activity, Client client) {
        if (client == null) {
            return null;
        }
        String type = activity instanceof Appointment ? "AppointmentReminder" : "TaskReminder";
        String activityId = of(activity).id;
        for (AbstractEntity r : Engine.store().where(type, "activity_id", activityId)) {
            if (of(r).str("owner_id").equals(client.getId().uuid)) {
                return (Reminder) r;
            }
        }
        Map<String, Object> values = new HashMap<>();
        values.put("activity_id", activityId);
        values.put("owner_id", client.getId().uuid);
        if (!activity.isPersisted()) {
            if (activity instanceof Appointment) {
                values.put("offset", ShadowReminderManager.setting("appointmentOffset", 15 * 60));
            } else {
                values.put("time", ShadowReminderManager.setting("taskOffset", 9 * 3600));
                values.put("day_offset", ShadowReminderManager.setting("taskDayOffset", 0));
            }
        }
        Reminder reminder = (Reminder) make(type, UUID.randomUUID().toString(), values);
        Engine.store().put(reminder);
        return reminder;
    }

    /** The reminder's own date (before any snooze), or null when none is set. */
    Date base() {
        Activity a = getActivity();
        if (a instanceof Appointment) {
            Date start = value("offset") == null || integer("offset") < 0 ? null : currentStart(of(a));
            return start == null ? null : new Date(start.getTime() - integer("offset") * 1000L);
        }
        if (value("date") != null) {
            return date("date");
        }
        LocalDate due = a == null ? null : Recurrences.local(((Task) a).getDueDate());
        if (due == null || value("time") == null || integer("time") < 0) {
            return null;
        }
        return Date.from(due.minusDays(Math.max(0, integer("day_offset"))).atStartOfDay(ZoneId.systemDefault())
                .plusSeconds(integer("time")).toInstant());
    }

    private static Date currentStart(ShadowAbstractEntity appointment) {
        Date start = appointment.date("start_date");
        Object recurrence = appointment.value("recurrence");
        if (start == null || recurrence == null) {
            return start;
        }
        ZonedDateTime first = start.toInstant().atZone(ZoneId.systemDefault());
        long length = appointment.date("end_date").getTime() - start.getTime();
        Instant now = Instant.now();
        ZonedDateTime[] current = new ZonedDateTime[1];
        Recurrences.occurrences((JSONObject) recurrence, LocalDate.now().plusYears(1), d -> {
            current[0] = first.with(d);
            return !current[0].toInstant().plusMillis(length).isAfter(now);
        });
        return current[0] == null ? null : Date.from(current[0].toInstant());
    }

    private boolean snoozedNow(Date base) {
        return value("snoozed_until") != null && base != null && (long) dbl("snoozed_for") == base.getTime();
    }

    /** Sets the reminder anew: no snooze, not dismissed. */
    void reset() {
        set("snoozed_until", null);
        set("dismissed", null);
        ShadowReminderManager.changed();
    }

    @Implementation
    protected Activity getActivity() {
        return ref("activity_id");
    }

    @Implementation
    protected Client getOwner() {
        return ref("owner_id");
    }

    @Implementation
    protected Date getDate() {
        Date base = base();
        return snoozedNow(base) ? date("snoozed_until") : base;
    }

    @Implementation
    protected ReminderStatus getStatus() {
        Activity a = getActivity();
        if (a instanceof Task && ((Task) a).getStatus() == TaskStatusEnum.Completed) {
            return ReminderStatus.ActivityCompleted;
        }
        AppointmentClientInviteesRelation invitation = a instanceof Appointment ? ((Appointment) a).getInvitationForClient(getOwner()) : null;
        if (invitation != null && invitation.getResponse() == InviteeResponseEnum.Rejected) {
            return ReminderStatus.AppointmentRejected;
        }
        Date base = base();
        if (base == null || value("dismissed") != null && (long) dbl("dismissed") == base.getTime()) {
            return ReminderStatus.NoReminder;
        }
        return snoozedNow(base) && date("snoozed_until").after(new Date()) ? ReminderStatus.Snoozed
                : !snoozedNow(base) && base.after(new Date()) ? ReminderStatus.Scheduled : ReminderStatus.Active;
    }

    @Implementation
    protected void snooze() {
        Date base = base();
        set("snoozed_for", base == null ? null : base.getTime());
        set("snoozed_until", new Date(System.currentTimeMillis() + SNOOZE_MILLIS));
        ShadowReminderManager.changed();
    }

    @Implementation
    protected void dismiss() {
        Date base = base();
        set("dismissed", base == null ? null : base.getTime());
        set("snoozed_until", null);
        ShadowReminderManager.changed();
    }

    @Implementation
    protected boolean isVirtual() {
        return false;
    }
}
