/*
 * Prepares the status and due-date values for a task's overview header. loadModelData reads the
 * task from the model, takes the status text plus completion and overdue flags from a
 * TaskSortByName binding, and chooses the due-date text, colours and a day count. The getters
 * return these cached values, and the colour getters resolve the stored resource ids to colour
 * ints through the context on each call.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskSortByName;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.EntityUtils;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

public class TaskStatusInfoStrategy extends OverviewElementStrategy<EntityModelBase> {

    private TaskStatusEnum taskStatus;
    private String state;

    private String dueDateStr;
    private int dueDateColor;

    private String dueDateTitle;
    private int dueDateTitleColor;

    private boolean isCompleted;
    private boolean isOverDue;

    private boolean hasDueDate;
    private String remainingOverdueDays;

    public TaskStatusInfoStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        Task task = (Task) getModel().getEntityData();

        // Returning here leaves every field at its previous value, which is null, zero or false on
        // a new instance.
        if (task == null) {
            Logger.logDebug(getContext(),"Task or taskStatus or taskPriority is null");
            return;
        }

        taskStatus = task.getStatus();
        state = GetLang.getTaskStatus(task.getStatus());

        // Completion and overdue state are taken from the TaskSortByName binding rather than
        // computed here.
        TaskSortByName taskBinding = new TaskSortByName(task);
        isCompleted = taskBinding.isCompleted();
        isOverDue = taskBinding.getIsOverdue();

        dueDateTitle = GetLang.strById(R.string.lng_custom_field_due_date).toUpperCase();
        dueDateTitleColor = R.color.colorBlack600;

        // This is set before the due-date check because the branch without a due date overrides it
        // with colorBlack400.
        dueDateColor = isOverDue() ? R.color.colorRed600 : R.color.colorBlack800;

        // remainingOverdueDays is only set when there is a due date. Otherwise it is null.
        if (task.getDueDate() != null) {
            hasDueDate = true;
            dueDateStr = Utility.getTaskDueDate(task);
            long dif = TimeUtils.getNumberOfOverdueDays(task.getDueDate());
            int numInt = TimeUtils.longToInt(dif);
            // Only the magnitude is kept, so a value of -3 and one of 3 both give "3"; whether the
            // days are remaining or overdue must be read from isOverDue.
            numInt = numInt < 0 ? numInt * -1 : numInt;
            this.remainingOverdueDays = Integer.toString(numInt);
        } else {
            hasDueDate = false;
            this.remainingOverdueDays = null;
            dueDateStr = GetLang.strById(R.string.lng_Status_No_Due);
            dueDateColor = R.color.colorBlack400;
        }
    }

    /**
     * Resolved on each call from taskStatus, which stays null if loadModelData returned early.
     */
    public int getColorByStatus() {
        return ContextCompat.getColor(getContext(), EntityUtils.TaskUtils.getColorResByStatus(taskStatus));
    }

    public int getColorByDueDate() {
        return ContextCompat.getColor(getContext(), dueDateColor);
    }

    public int getColorTitleByDueDate() {
        return ContextCompat.getColor(getContext(), dueDateTitleColor);
    }

    /**
     * Null when the task has no due date; otherwise a non-negative whole number as text.
     */
    public String getRemainingOverdueDays() {
        return remainingOverdueDays;
    }

    public String getState() {
        return state;
    }

    public String getTaskDueDateAsText() {
        return dueDateStr;
    }

    public String getTaskDueDateTitle() {
        return dueDateTitle;
    }

    public boolean hasDueDate() {
        return hasDueDate;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isOverDue() {
        return isOverDue;
    }
}
