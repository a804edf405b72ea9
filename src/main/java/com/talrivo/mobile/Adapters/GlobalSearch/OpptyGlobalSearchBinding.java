/*
 * Shows an opportunity's name and, when no viewed date is set, its primary account as the
 * secondary line.
 */
package com.talrivo.mobile.Adapters.GlobalSearch;

import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Adapters.Items.AccountItem;

public class OpptyGlobalSearchBinding extends GlobalSearchBinding<Opportunity> {

    public OpptyGlobalSearchBinding() {
        super(null);
    }

    @Override
    public String getSecondaryValue() {
        String result = super.getSecondaryValue();

        // The entity and its account link are both null-checked before getAccount() is reached; if
        // either is missing, the method returns the plain super result.
        if (TextUtils.isEmpty(result) && getEntity() != null && getEntity().getPrimaryAccount() != null)
        {
            return AccountItem.getValueByEntityState(getEntity().getPrimaryAccount().getAccount());
        }

        return result;
    }

    @Override
    public String getFirstValue() {
        return getEntity() != null ? getEntity().getName() : null;
    }
}
