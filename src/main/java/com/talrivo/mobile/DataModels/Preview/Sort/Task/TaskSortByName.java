/*
 * Base task row binding whose default second line is the due date. Its picture is always null.
 * Subclasses for other sort orders override getSecondaryValue, and some also override the text
 * colour.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Task;

import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.DataModels.Preview.Sort.TaskItemBindingWithPermissions;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Utils.Utility;

public class TaskSortByName extends TaskItemBindingWithPermissions
        implements MultiLinePhotoListItemBinding {
    public TaskSortByName(Task item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        // Completed tasks and tasks without a due date get no second line; for example, a
        // completed task that has a due date still yields null.
        return getEntity() != null && getEntity().getStatus() != TaskStatusEnum.Completed
                && getEntity().getDueDate() != null ?
                Utility.getTaskDueDate(getEntity()) :
                null;
    }

    @Override
    public byte[] getPicture() {
        return null;
    }
}
