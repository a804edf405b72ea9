/*
 * Opportunity row whose second line is the owner, formatted by ClientItem. The text is coloured as
 * deleted when the owner is deleted.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Oppty;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Adapters.Items.ClientItem;

public class OpptySortByOwner extends OpptyDefaultSortBy {
    public OpptySortByOwner(Opportunity item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        // A null entity passes a null owner on to ClientItem.getValueByEntityState.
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
