/*
 * Binds a task to an upcoming-activities row, showing a fixed due-date label as its secondary line
 * when the task has a due date.
 */
package com.talrivo.mobile.DataModels.Preview.Navigator;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.DataModels.Preview.Sort.TaskItemBindingWithPermissions;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class TaskActivityBinding extends TaskItemBindingWithPermissions {
    public TaskActivityBinding(Task entityToBind) {
        super(entityToBind);
    }

    @Override
    public String getSecondaryValue() {
        // A task without a due date gets no secondary line.
        if (getEntity().getDueDate() != null) {
            return GetLang.strById(R.string.lng_upcoming_task_due_date);
        }
        return null;
    }

    @Override
    public Boolean getNotEditableVisibility() {
        return null;
    }
}
