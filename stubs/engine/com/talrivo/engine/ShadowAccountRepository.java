// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.repository.AccountRepository;
import com.talrivo.libpipeliner.entity.bases.AddressbookType;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.FetchFormat;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.AccountViewSettings;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.geo.GeoPositionResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** AccountRepository: a lookup's list of Account records (see ShadowRepository.listing); the list screen's query (ListQuery) and its map's positions; the vCard of a record. */
@Implements(value = AccountRepository.class, callNativeMethodsByDefault = true)
public class ShadowAccountRepository extends ShadowRepository {
    @Implementation
    protected Account[] findForListing(Client client, boolean editableOnly, List<Uuid> ids, String searchText) {
        return listing(client, editableOnly, ids, searchText, Account.class);
    }

    @Implementation
    protected ProfileResultData findByProfile(Profile profile, AccountViewSettings settings) {
        return ListQuery.find("Account", profile, settings.sortDirection, settings.quickSearch, settings.sort, null);
    }

    @Implementation
    protected GeoPositionResult findGeoPositions(Profile profile, AccountViewSettings settings) {
        return ShadowAddressbookBase.positions(findByProfile(profile, settings), AddressbookType.Account);
    }

    /** The accounts whose name holds searchText, but for the account itself and those it is a parent of (at any depth). */
    @Implementation
    protected FetchFormat<?> findPossibleParents(Account account, String searchText) {
        List<Object> result = new ArrayList<>();
        for (AbstractEntity e : named(searchText, false)) {
            Account above = (Account) e;
            while (above != null && !above.getId().uuid.equals(account.getId().uuid)) {
                above = above.getParentAccount();
            }
            if (above == null) {
                result.add(e);
            }
        }
        return ShadowFetchFormat.of(result);
    }

    @Implementation
    protected String exportToVcf(Account account) {
        return ShadowAddressbookBase.vcard(account);
    }

    @Implementation
    protected Date getLastContactedDate(Account account) {
        return ShadowAddressbookBase.lastContacted(account);
    }
}
