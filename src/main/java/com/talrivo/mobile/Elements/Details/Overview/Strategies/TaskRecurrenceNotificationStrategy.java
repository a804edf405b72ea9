/*
 * Feeds an inline recurrence notice for a task. loadModelData caches the formatted recurrence text
 * and whether the recurrence can be skipped. skipRecurrence applies a skip to the task, notifies
 * the model and flushes its entity manager.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.DataModels.EntityDetail.TaskDetailModel;
import com.talrivo.mobile.Utils.RecurrenceUtils;

public class TaskRecurrenceNotificationStrategy extends OverviewElementStrategy<TaskDetailModel> implements InlineNotificationRecurrenceStrategy {

    private String recurrenceText;
    private boolean skipRecurrence;

    public TaskRecurrenceNotificationStrategy(Context context, TaskDetailModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        TaskDetailModel model = getModel();
        if (model == null) return;

        Task task = model.getTask();
        if (task == null) {
            return;
        }

        recurrenceText = RecurrenceUtils.INSTANCE.getFormattedRecurrence(context, task);
        skipRecurrence = task.canSkipRecurrence();
    }

    @Override
    public void skipRecurrence() {
        model.getTask().skipRecurrence();
        model.fireModelChange(0, 1);
        model.getEM().flush();
    }

    @Override
    public boolean canSkipRecurrence() {
        return skipRecurrence;
    }

    @Override
    public String getRecurrenceText() {
        return recurrenceText;
    }

    @Override
    public boolean hasRecurrence() {
        // The whole test is whether the formatter gave a non-null string.
        return recurrenceText != null;
    }
}
