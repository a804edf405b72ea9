// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.TaskReminder;
import com.talrivo.libpipeliner.entity.TaskType;
import com.talrivo.libpipeliner.entity.features.Feed;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.services.domain.recurrence.data.TaskRecurrenceData;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Task: due_date and start_date (days; the duration is the days from start to due), priority
 * (1 low to 3 high; medium when empty) and status (1 not started to 5 deferred; not started when empty);
 * a recurrence, when it has one, is held in "recurrence"; released to unassigned or taken by the
 * signed-in client.
 */
@Implements(value = Task.class, callNativeMethodsByDefault = true)
public class ShadowTask extends ShadowActivity {
    @Implementation
    protected TaskType getTaskType() {
        return ref("type_id");
    }

    @Implementation
    protected DateNoTime getDueDate() {
        return day("due_date");
    }

    @Implementation
    protected void setDueDate(DateNoTime date) {
        setDay("due_date", date);
    }

    @Implementation
    protected void setStartDate(DateNoTime startDate) {
        setDay("start_date", startDate);
    }

    private LocalDate local(String field) {
        DateNoTime d = day(field);
        return d == null ? null : LocalDate.of(d.year, d.month, d.day);
    }

    @Implementation
    protected Integer getDurationDays() {
        return local("start_date") == null || local("due_date") == null ? null
                : (int) ChronoUnit.DAYS.between(local("start_date"), local("due_date"));
    }

    /** Moves the due date to that many days after the start date. */
    @Implementation
    protected void setDurationDays(Integer days) {
        if (days != null && local("start_date") != null) {
            set("due_date", local("start_date").plusDays(days).toString());
        }
    }

    @Implementation
    protected PriorityEnum getPriority() {
        return value("priority") == null ? PriorityEnum.Medium : PriorityEnum.getItem(integer("priority"));
    }

    @Implementation
    protected void setPriority(PriorityEnum priority) {
        set("priority", priority.getValue());
    }

    @Implementation
    protected TaskStatusEnum getStatus() {
        return value("status") == null ? TaskStatusEnum.NotStarted : TaskStatusEnum.getItem(integer("status"));
    }

    @Implementation
    protected void setStatus(TaskStatusEnum status, Client currentUser) {
        set("status", status.getValue());
    }

    @Implementation
    protected boolean hasRecurrence() {
        return value("recurrence") != null;
    }

    @Implementation
    protected boolean canEditDueDate() {
        return !hasRecurrence();
    }

    @Implementation
    protected Feed feed() {
        return super.feed();
    }

    @Implementation
    protected TaskReminder getTaskReminder(Client client) {
        return (TaskReminder) ShadowReminder.of((Task) real, client);
    }

    @Implementation
    protected TaskRecurrenceData getRecurrenceData() {
        return hasRecurrence() ? Recurrences.fromJson((JSONObject) value("recurrence"), TaskRecurrenceData.class) : null;
    }

    /** Weekly on the due date's weekday (today's without one), from that day on. */
    @Implementation
    protected TaskRecurrenceData getDefaultRecurrenceData() {
        LocalDate due = local("due_date");
        return Recurrences.fromJson(Recurrences.defaults(due == null ? LocalDate.now() : due), TaskRecurrenceData.class);
    }

    /** The due date moves to the recurrence's first occurrence. */
    @Implementation
    protected void setRecurrence(TaskRecurrenceData data) {
        JSONObject recurrence = Recurrences.toJson(data);
        set("recurrence", recurrence);
        setDay("due_date", Recurrences.day(Recurrences.next(recurrence, Recurrences.local(data.startDate).minusDays(1))));
    }

    @Implementation
    protected void clearRecurrence() {
        set("recurrence", null);
    }

    /** A recurrence by the calendar (not one regenerated on completion) with an occurrence after the due date. */
    @Implementation
    protected boolean canSkipRecurrence() {
        JSONObject recurrence = (JSONObject) value("recurrence");
        return recurrence != null && !Recurrences.isAfterKind(recurrence) && local("due_date") != null
                && Recurrences.next(recurrence, local("due_date")) != null;
    }

    /** The due date moves to the next occurrence. */
    @Implementation
    protected void skipRecurrence() {
        if (canSkipRecurrence()) {
            setDay("due_date", Recurrences.day(Recurrences.next((JSONObject) value("recurrence"), local("due_date"))));
        }
    }

    @Implementation
    protected void releaseToUnassigned() {
        set("owner_id", null);
    }

    @Implementation
    protected void takeUnassigned() {
        set("owner_id", Engine.clientId());
    }

    @Implementation
    protected SharingFeature sharing() {
        return ShadowSharingFeature.of(real);
    }
}
