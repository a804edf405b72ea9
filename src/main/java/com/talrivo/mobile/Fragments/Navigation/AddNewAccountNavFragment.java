/*
 * Account version of the address-book create-new screen: it supplies the Account class, its menu
 * icon and a title built from a localized template.
 */
package com.talrivo.mobile.Fragments.Navigation;

import android.view.MenuItem;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class AddNewAccountNavFragment extends AddressbookAddNewNavFragment {

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_create_new_entity, GetLang.strById(R.string.lng_create_new_account));
    }

    @Override
    protected Class<Account> getItemClass() {
        return Account.class;
    }

    @Override
    protected int getCreateNewIcon() {
        return R.drawable.icon_menu_account_default;
    }

    @Override
    public boolean onCustomItemSelected(MenuItem item) {
        // The create-new item makes an Account directly, and every other item falls through to the
        // parent's handling.
        if (item.getItemId() == R.id.nav_create_new) {
            createEntityByClass(Account.class);
            return true;
        }

        return super.onCustomItemSelected(item);
    }
}
