/*
 * Opportunity row whose second line is the sales unit, formatted by SalesUnitItem. The text is
 * coloured as deleted when that unit is deleted.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Oppty;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItem;

public class OpptySortBySalesUnit extends OpptyDefaultSortBy {
    public OpptySortBySalesUnit(Opportunity item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        return getEntity() != null ? SalesUnitItem.getValueByEntityState(getEntity().getSalesUnit()) : null;
    }

    @Override
    public int getSecondaryTextColorRes() {
        // With no entity, the default colour is used. A deleted sales unit switches to
        // CheckedItem's deleted colour.
        return getEntity() != null && getEntity().getSalesUnit().isDeleted() ? CheckedItem.DeletedColor()
                : getDefaultSecondaryTextColorRes();
    }
}
