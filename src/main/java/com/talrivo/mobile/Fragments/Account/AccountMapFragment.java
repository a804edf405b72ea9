/*
 * Map view of accounts built on AddressbookMapFragment, typed to AccountPreviewModel, naming
 * VoyagerAccountsFragment as its voyager screen.
 */
package com.talrivo.mobile.Fragments.Account;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.mobile.DataModels.Preview.AccountPreviewModel;
import com.talrivo.mobile.Fragments.BaseFragments.AddressbookMapFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerAccountsFragment;

public class AccountMapFragment extends AddressbookMapFragment<AccountPreviewModel> {

    public AccountMapFragment() {
    }

    @Override
    public Class<VoyagerAccountsFragment> getVoyagerFragmentClass() {
        return VoyagerAccountsFragment.class;
    }

    @Override
    public Profile getSelectedProfile() {
        // The chain has no null checks, so the data model must already hold an active profile when
        // this is called.
        return getDataModel().getActiveProfile().getEntity();
    }

    @Override
    protected Class<AccountPreviewModel> getModelClass() {
        // Must match the generic type argument so the base class works with AccountPreviewModel.
        return AccountPreviewModel.class;
    }
}
