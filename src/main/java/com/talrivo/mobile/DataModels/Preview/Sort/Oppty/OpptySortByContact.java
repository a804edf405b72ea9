/*
 * Opportunity row whose second line names the primary contact through
 * Utility.getOpptyPrimaryContact. The text is coloured as deleted when that contact is deleted.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Oppty;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Utils.Utility;

public class OpptySortByContact extends OpptyDefaultSortBy {
    public OpptySortByContact(Opportunity item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        return Utility.getOpptyPrimaryContact(getEntity());
    }

    @Override
    public int getSecondaryTextColorRes() {
        // The entity, the primary contact link and the contact are each null-checked in turn, so a
        // gap at any step falls back to the default colour.
        if (getEntity() != null && getEntity().getPrimaryContact() != null
                && getEntity().getPrimaryContact().getContact() != null
                && getEntity().getPrimaryContact().getContact().isDeleted()) {
            return CheckedItem.DeletedColor();
        }
        return getDefaultSecondaryTextColorRes();
    }
}
