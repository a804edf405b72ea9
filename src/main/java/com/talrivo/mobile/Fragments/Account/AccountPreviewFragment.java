/*
 * Account list screen on AddressbookPreviewFragment that supplies the account-specific pieces.
 * These are its adapter, title, empty-state icon and text, model class and voyager screen. It also
 * decides whether the alphabetical index bar shows, based on the current account sort.
 */
package com.talrivo.mobile.Fragments.Account;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.AccountSort;
import com.talrivo.mobile.Adapters.AccountPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.DataModels.Preview.AccountPreviewModel;
import com.talrivo.mobile.Fragments.AddressbookPreviewFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerAccountsFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class AccountPreviewFragment extends AddressbookPreviewFragment<AccountPreviewModel> {

    @Override
    public Class<VoyagerAccountsFragment> getVoyagerFragmentClass() {
        return VoyagerAccountsFragment.class;
    }

    @Override
    public Profile getSelectedProfile() {
        // No null checks, so an active profile must exist in the data model before this is called.
        return getDataModel().getActiveProfile().getEntity();
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_entity_plural_Account_other);
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new AccountPreviewRecyclerViewAdapter();
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        // Needs an attached fragment, since getContext is null otherwise.
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_account_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The generic empty-list template is filled with the account-specific string as its format
        // argument.
        return String.format(
                GetLang.strById(R.string.lng_empty_list),
                GetLang.strById(R.string.lng_empty_list_Account)
        );
    }

    @Override
    protected boolean getIsIndexBarVisible() {
        // getSortBy is used as an ordinal into AccountSort.values(). A value outside that range
        // throws ArrayIndexOutOfBoundsException.
        int sortBy = getSortBy();
        // The index bar shows only for name sorting, where an alphabetical index fits. If sortBy
        // equals AccountSort.Name.ordinal() this returns true; every other sort returns false.
        if (AccountSort.values()[sortBy] == AccountSort.Name) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected Class<AccountPreviewModel> getModelClass() {
        // Must match the generic type argument AccountPreviewModel.
        return AccountPreviewModel.class;
    }
}
