/*
 * Fills in the account-specific hooks of the preview base: the account repository, the Account
 * entity class, view settings built from the current sort and search state, and the list and geo
 * queries. Both queries pass the active profile filter together with the profile data cast to
 * AccountViewSettings, the type getProfileData builds.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.repository.AccountRepository;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.AccountSort;
import com.talrivo.libpipeliner.profile.AccountViewSettings;
import com.talrivo.libpipeliner.profile.ViewSettings;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.geo.GeoPositionResult;

public class AccountPreviewModel extends AddressbookPreviewModelBase {

    public AccountPreviewModel(Context context) {
        super(context);
    }

    @Override
    public AccountRepository getRepo() {
        return getEM().getAccountRepository();
    }

    @Override
    public Class<? extends AbstractEntity> curEntity() {
        return Account.class;
    }

    @Override
    protected ViewSettings getProfileData() {
        // getSortBy is used as an ordinal into AccountSort.values(), so it must lie in 0..length-1
        // or an ArrayIndexOutOfBoundsException is thrown; 0 picks the first declared constant.
        return new AccountViewSettings(getSortDirection(), getActualSearchString(), AccountSort.values()[getSortBy()]);
    }

    @Override
    protected ProfileResultData findByProfile() throws Exception {
        return getRepo().findByProfile(getActiveProfileFilter(), getCastedProfileData(AccountViewSettings.class));
    }

    @Override
    public GeoPositionResult findGeoByProfile() throws Exception {
        // Same filter and settings as findByProfile, but asks the repository for geo positions
        // instead of a result list.
        return getRepo().findGeoPositions(getActiveProfileFilter(), getCastedProfileData(AccountViewSettings.class));
    }
}
