/*
 * Adapts a task to the activity list row. The secondary line shows a localized "completed" label
 * for finished tasks and a formatted due date otherwise. The overdue flag, recurrence flag and
 * priority also come from the task, with safe values when no task is bound.
 */
package com.talrivo.mobile.DataModels.EntityDetail.ActivityType;

import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

public class ActivityTask extends ActivityTypeBinding<Task> {
    public ActivityTask(Task entity) {
        super(entity);
    }

    @Override
    public String getSecondaryValue() {
        // A task without a due date gets no secondary line even when it is completed, because this
        // check runs before the status check.
        if (getEntity() == null || getEntity().getDueDate() == null) {
            return null;
        }

        if (getEntity().getStatus() == TaskStatusEnum.Completed) {
            return GetLang.strById(R.string.lng_task_status_completed);
        }

        if (getEntity().getDueDate() == null) {
            return null;
        }

        // Example: an open task with a due date returns the text built by Utility.getTaskDueDate.
        return Utility.getTaskDueDate(getEntity());
    }

    @Override
    public boolean getIsOverdue() {
        // Completed tasks are never overdue. Otherwise a task counts as overdue only when
        // TimeUtils reports more than zero overdue days for its due date.
        return getEntity() != null && getEntity().getDueDate() != null
                && getEntity().getStatus() != TaskStatusEnum.Completed
                && getEntity().getDueDate() != null
                && TimeUtils.getNumberOfOverdueDays(getEntity().getDueDate()) > 0;
    }

    @Override
    public boolean hasRecurrence() {
        Task task = getEntity();
        return task != null && task.hasRecurrence();
    }

    public PriorityEnum getPriority() {
        if (getEntity() != null) {
            return getEntity().getPriority();
        }
        // Low is the fallback priority when no task is bound.
        return PriorityEnum.Low;
    }
}
