/*
 * Shows a lead row like the name sort, with the lead's primary contact as the second line.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Lead;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.mobile.Adapters.Items.ContactItem;

public class LeadSortByContact extends LeadSortByName {

    public LeadSortByContact(Lead entity) {
        super(entity);
    }

    @Override
    public String getSecondaryValue() {
        if (getEntity() != null && getEntity().getPrimaryContact() != null) {
            // The primary contact entry is unwrapped with getContact before formatting; the result
            // is null when the lead or the entry is missing.
            return ContactItem.getValueByEntityState(getEntity().getPrimaryContact().getContact());
        }
        return null;
    }
}
