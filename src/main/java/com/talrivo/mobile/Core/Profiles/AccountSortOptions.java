/*
 * Builds the list of sort choices offered for accounts, one CheckedItem per sortable field: name,
 * owner, sales unit and class. Each item's key is the AccountSort constant's numeric value written
 * as a decimal string, and its label is the account field's display name looked up through
 * FieldNames.
 */
package com.talrivo.mobile.Core.Profiles;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.profile.AccountSort;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Utils.FieldNames;

import java.util.ArrayList;
import java.util.List;

public class AccountSortOptions extends SortOptionsBase {

    public AccountSortOptions(Context context) {
        super(context);
    }

    @Override
    public List<CheckedItem> getSortOptions() {
        // A new list is built on each call, and items keep the order they are added in.
        List<CheckedItem> result = new ArrayList<>();
        result.add(new CheckedItem(Integer.toString(AccountSort.Name.getValue()), FieldNames.getEntityFieldLabel(Account.class, "name")));
        result.add(new CheckedItem(Integer.toString(AccountSort.Owner.getValue()), FieldNames.getEntityFieldLabel(Account.class, "owner_id")));
        result.add(new CheckedItem(Integer.toString(AccountSort.SalesUnit.getValue()), FieldNames.getEntityFieldLabel(Account.class, "unit_id")));
        result.add(new CheckedItem(Integer.toString(AccountSort.Class.getValue()), FieldNames.getEntityFieldLabel(Account.class, "account_class")));

        return result;
    }
}
