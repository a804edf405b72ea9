/*
 * Reports whether a task's priority is Low or High for an inline priority notice. loadModelData
 * compares the task's priority once, and the getters return the cached flags.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.DataModels.EntityDetail.TaskDetailModel;

public class TaskPriorityNotificationStrategy extends OverviewElementStrategy<TaskDetailModel> implements InlineNotificationPriorityStrategy {

    private boolean isLowPrio;
    private boolean isHighPrio;

    public TaskPriorityNotificationStrategy(Context context, TaskDetailModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        TaskDetailModel model = getModel();
        // Without a model or a task, both flags keep their current values, which are false on a
        // new instance.
        if (model == null) return;

        Task task = model.getTask();
        if (task == null) {
            return;
        }

        isLowPrio = task.getPriority() == PriorityEnum.Low;
        // Any other priority leaves both flags false.
        isHighPrio = task.getPriority() == PriorityEnum.High;
    }

    @Override
    public boolean isHighPrio() {
        return isHighPrio;
    }

    @Override
    public boolean isLowPrio() {
        return isLowPrio;
    }
}
