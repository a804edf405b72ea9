/*
 * Value-sorted opportunity row built on OpptySortByName, so it keeps the deleted-account colour.
 * Its second line gives the same primary-account text as the default.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Oppty;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Adapters.Items.AccountItem;

public class OpptySortByValue extends OpptySortByName {

    public OpptySortByValue(Opportunity item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        return getEntity() != null && getEntity().getPrimaryAccount() != null ?
                AccountItem.getValueByEntityState(getEntity().getPrimaryAccount().getAccount()) :
                null;
    }
}
