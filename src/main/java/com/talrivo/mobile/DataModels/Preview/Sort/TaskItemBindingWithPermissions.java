/*
 * Derives task row values: the subject as the first line, an icon from the activity type, priority
 * and its colour, recurrence, completion and overdue state. The class is abstract, so subclasses
 * supply whatever else the row binding requires.
 */
package com.talrivo.mobile.DataModels.Preview.Sort;

import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Utils.ActivityIconMapping;
import com.talrivo.mobile.Utils.EntityUtils;
import com.talrivo.mobile.Utils.TimeUtils;

public abstract class TaskItemBindingWithPermissions extends ActivityItemBindingWithPermissions<Task> implements MultiLinePhotoListItemBinding {

    public TaskItemBindingWithPermissions(Task entity){
        super(entity);
    }

    public boolean getIsOverdue() {
        // Completed tasks are never overdue. Only an open task's due date is passed to TimeUtils.
        if (getEntity() != null && !isCompleted()) {
            return TimeUtils.getIsOverdue(getEntity().getDueDate());
        }
        return false;
    }

    public boolean isCompleted() {
        return getEntity() != null && getEntity().getStatus() == TaskStatusEnum.Completed;
    }

    @Override
    public int getPictureResourceId() {
        if (getEntity() != null && getEntity().getActivityType() != null) {
            return ActivityIconMapping.getActivityIcon(getEntity().getActivityType().getIconId());
        }
        return 0;
    }

    @Override
    public byte[] getPicture() {
        // Tasks show the activity-type icon from getPictureResourceId, so no picture bytes are
        // supplied.
        return new byte[0];
    }

    public PriorityEnum getPriority() {
        return getEntity() != null ? getEntity().getPriority() : PriorityEnum.Low;
    }

    public boolean hasRecurrence() {
        Task task = getEntity();
        return task != null && task.hasRecurrence();
    }

    public int getColorResByPriority() {
        // Needs a bound task, because getEntity() is used here without the null check getPriority
        // has.
        return EntityUtils.TaskUtils.getColorResByPriority(getEntity().getPriority());
    }

    @Override
    public String getFirstValue() {
        return getEntity() != null ? getEntity().getSubject() : null;
    }
}
