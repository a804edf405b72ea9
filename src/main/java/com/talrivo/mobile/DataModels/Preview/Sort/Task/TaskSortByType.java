/*
 * Task row whose second line is the task type, formatted by EntityTypeItem. The text is coloured
 * as deleted when that type is deleted.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Task;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;

public class TaskSortByType extends TaskSortByName {
    public TaskSortByType(Task item) {
        super(item);
    }

    public String getSecondaryValue() {
        return getEntity() != null ? EntityTypeItem.getValueByEntityState(getEntity().getTaskType()) :
                null;
    }

    @Override
    public int getSecondaryTextColorRes() {
        // With no entity, the default colour is used. A deleted task type switches to
        // CheckedItem's deleted colour.
        return getEntity() != null && getEntity().getTaskType().isDeleted() ?
                CheckedItem.DeletedColor() : getDefaultSecondaryTextColorRes();
    }
}
