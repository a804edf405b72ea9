/*
 * Task row whose second line is the owner, formatted by ClientItem. The text is coloured as
 * deleted when the owner is deleted.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Task;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Adapters.Items.ClientItem;

public class TaskSortByOwner extends TaskSortByName {
    public TaskSortByOwner(Task item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        // A null entity passes a null owner to ClientItem.getValueByEntityState.
        return ClientItem.getValueByEntityState(getEntity() != null ? getEntity().getOwner() : null);
    }

    @Override
    public int getSecondaryTextColorRes() {
        // A missing entity or owner keeps the default colour.
        if (getEntity() != null && getEntity().getOwner() != null
                && getEntity().getOwner().isDeleted()) {
            return ClientItem.DeletedColor();
        }
        return getDefaultSecondaryTextColorRes();
    }
}
