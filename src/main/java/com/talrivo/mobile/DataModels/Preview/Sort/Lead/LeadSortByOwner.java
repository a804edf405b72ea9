/*
 * Shows a lead row like the name sort, with its owner's formatted client name as the second line;
 * null when the lead or its owner is missing.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Lead;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.mobile.Utils.FormatterUtils;

public class LeadSortByOwner extends LeadSortByName {

    public LeadSortByOwner(Lead entity) {
        super(entity);
    }

    @Override
    public String getSecondaryValue() {
        if (getEntity() != null && getEntity().getOwner() != null) {
            return FormatterUtils.formatClientName(getEntity().getOwner());
        }
        return null;
    }
}
