/*
 * Shows a lead row like the name sort, with the lead's primary account as the second line.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Lead;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.mobile.Adapters.Items.AccountItem;

public class LeadSortByAccount extends LeadSortByName {

    public LeadSortByAccount(Lead entity) {
        super(entity);
    }

    @Override
    public String getSecondaryValue() {
        // The primary account entry is unwrapped with getAccount before formatting; the result is
        // null when the lead or the entry is missing.
        if (getEntity() != null && getEntity().getPrimaryAccount() != null) {
            return AccountItem.getValueByEntityState(getEntity().getPrimaryAccount().getAccount());
        }
        return null;
    }
}
