/*
 * Task row whose second line is the priority text from Utility.getTaskPriority. It is shown only
 * when both the task and its priority are set, and is null otherwise.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Task;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Utils.Utility;

public class TaskSortByPriority extends TaskSortByName {
    public TaskSortByPriority(Task item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        return getEntity() != null && getEntity().getPriority() != null ?
                Utility.getTaskPriority(getEntity()) :
                null;
    }
}
