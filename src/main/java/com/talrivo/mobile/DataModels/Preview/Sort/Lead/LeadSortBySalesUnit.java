/*
 * Shows a lead row with the name of its sales unit as the second line, or null when there is no
 * lead or sales unit.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Lead;

import com.talrivo.libpipeliner.entity.Lead;

public class LeadSortBySalesUnit extends LeadSortByName {

    public LeadSortBySalesUnit(Lead entity) {
        super(entity);
    }

    @Override
    public String getSecondaryValue() {
        if (getEntity() != null && getEntity().getSalesUnit() != null) {
            return getEntity().getSalesUnit().getName();
        }
        return null;
    }
}
