/*
 * Task activity held in native memory, each method a JNI call on the object named by the pointer.
 * It carries a type, priority, status, start and due dates without times, and a duration in days.
 * It also has a recurrence block of queries and mutators and per-client reminders. The task can be
 * taken from or released to the unassigned pool, and it supports feeds and sharing.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.DomainException;
import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.features.Feed;
import com.talrivo.libpipeliner.entity.features.IHasSharing;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.services.domain.recurrence.data.TaskRecurrenceData;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class Task extends Activity implements IHasSharing {

    protected Task(long cppPointer) {
        super(cppPointer);
    }

    public native TaskType getTaskType();

    public native void setTaskType(TaskType taskType);

    public native PriorityEnum getPriority();

    public native void setPriority(PriorityEnum priorityEnum);

    public native DateNoTime getDueDate();

    public native void setDueDate(DateNoTime dateNoTime);

    public native DateNoTime getStartDate();

    public native void setStartDate(DateNoTime startDate);

    /**
     * Uses a boxed Integer, so null can be both returned and passed to the setter; unboxing a null
     * result throws NullPointerException.
     */
    public native Integer getDurationDays();

    public native void setDurationDays(Integer integer);

    //<editor-fold desc="Recurrence-ready">
    public native boolean canEditDueDate();

    public native boolean canSkipRecurrence();

    public native boolean hasRecurrence();

    /**
     * Declared to throw the checked DomainException, so callers must catch or propagate it;
     * getDefaultRecurrenceData has no such clause.
     */
    public native TaskRecurrenceData getRecurrenceData() throws DomainException;

    public native void setRecurrence(TaskRecurrenceData recurrenceData);

    public native void skipRecurrence();

    public native void clearRecurrence();

    public native TaskRecurrenceData getDefaultRecurrenceData();

    //</editor-fold>

    public native TaskStatusEnum getStatus();

    /**
     * Changing status also takes the acting Client, like completeTask and isEditor.
     */
    public native void setStatus(TaskStatusEnum taskStatusEnum, Client currentUser);

    public native boolean isEditor(Client client);

    public native void completeTask(Client client);

    public native String getClass_();

    /**
     * Reminders are looked up per Client, so the same task can return a different reminder for
     * each user.
     */
    public native TaskReminder getTaskReminder(Client client);

    @Override
    public native Feed feed();

    @Override
    public native SharingFeature sharing();

    @Override
    public native PermissionEntity asEntity();

    public native void takeUnassigned();

    public native void releaseToUnassigned();
}
