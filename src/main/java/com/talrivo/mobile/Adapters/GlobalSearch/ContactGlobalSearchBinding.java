/*
 * Shows a contact's formatted name with its primary account as the secondary line. It switches
 * that line to the deleted color when the primary account is deleted.
 */
package com.talrivo.mobile.Adapters.GlobalSearch;

import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Utils.FormatterUtils;

public class ContactGlobalSearchBinding extends GlobalSearchBinding<Contact> {

    public ContactGlobalSearchBinding() {
        super(null);
    }

    @Override
    public String getSecondaryValue() {
        String result = super.getSecondaryValue();

        // The null check is on getPrimaryAccount, while the text comes from
        // getPrimaryAccountRelation. A viewed date still takes precedence over the account.
        if (TextUtils.isEmpty(result) && getEntity() != null && getEntity().getPrimaryAccount() != null)
        {
            return AccountItem.getValueByEntityState(getEntity().getPrimaryAccountRelation());
        }

        return result;
    }

    @Override
    public String getFirstValue() {
        return getEntity() != null ?  FormatterUtils.formatContactName(getEntity()) : null;
    }

    @Override
    public int getSecondaryTextColorRes() {
        // The color follows the account's deleted flag even when the line shows a viewed date
        // instead of the account.
        if (getEntity() != null && getEntity().getPrimaryAccount() != null && getEntity().getPrimaryAccount().isDeleted()) {
            return CheckedItem.DeletedColor();
        }

        return getDefaultSecondaryTextColorRes();
    }
}
