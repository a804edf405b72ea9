/*
 * Supplies the name and secondary line of an account row; the secondary line shows the viewed date
 * when one is set, and otherwise a contact count.
 */
package com.talrivo.mobile.Adapters.GlobalSearch;

import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.localization.GlobalKt;

public class AccountGlobalSearchBinding extends GlobalSearchBinding<Account>
{
    public AccountGlobalSearchBinding() {
        super(null);
    }

    @Override
    public String getSecondaryValue() {
        String result = super.getSecondaryValue();

        if (TextUtils.isEmpty(result) && getEntity() != null)
        {
            // For example, with three non-deleted contacts this yields "3 " followed by the
            // localized plural label for contacts.
            return String.format("%s %s",
                    GlobalKt.getNotDeletedContactsCount(getEntity()),
                    GetLang.strById(R.string.lng_entity_plural_Contact_other));
        }

        return result;
    }

    @Override
    public String getFirstValue() {
        return getEntity() != null ? getEntity().getName() : null;
    }
}
