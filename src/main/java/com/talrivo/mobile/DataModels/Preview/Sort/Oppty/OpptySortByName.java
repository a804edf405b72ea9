/*
 * Opportunity row that keeps the default account second line but gives it the deleted colour when
 * the primary account is deleted. OpptySortByAccount and OpptySortByValue inherit this behaviour.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Oppty;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;

public class OpptySortByName extends OpptyDefaultSortBy {
    public OpptySortByName(Opportunity item) {
        super(item);
    }

    public int getSecondaryTextColorRes() {
        // A null at any step along entity, account link or account gives the default colour.
        if (getEntity() != null && getEntity().getPrimaryAccount() != null
                && getEntity().getPrimaryAccount().getAccount() != null
                && getEntity().getPrimaryAccount().getAccount().isDeleted()) {
            return CheckedItem.DeletedColor();
        }
        return getDefaultSecondaryTextColorRes();
    }
}
