/*
 * Shows a lead's name and, when no viewed date is set, its primary account as the secondary line.
 */
package com.talrivo.mobile.Adapters.GlobalSearch;

import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.mobile.Adapters.Items.AccountItem;

public class LeadGlobalSearchBinding extends GlobalSearchBinding<Lead> {

    public LeadGlobalSearchBinding() {
        super(null);
    }

    @Override
    public String getSecondaryValue() {
        String result = super.getSecondaryValue();

        if (TextUtils.isEmpty(result) && getEntity() != null && getEntity().getPrimaryAccount() != null)
        {
            // The account is reached through the primary-account link with getAccount(), whereas
            // the contact binding passes the relation itself.
            return AccountItem.getValueByEntityState(getEntity().getPrimaryAccount().getAccount());
        }

        return result;
    }

    @Override
    public String getFirstValue() {
        return getEntity() != null ? getEntity().getName() : null;
    }
}
