/*
 * Native repository for accounts, built on FormEditableEntityRepository. It answers profile-driven
 * list and geo position queries, listing searches for one client and parent-account candidates. It
 * also gives last-contacted and last won-or-lost opportunity dates and exports vCards. Several
 * methods declare checked exceptions for SQLite, profile, remote load or domain failures, which
 * callers must handle.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.DomainException;
import com.talrivo.libpipeliner.db.SqliteException;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.FetchFormat;
import com.talrivo.libpipeliner.profile.AccountViewSettings;
import com.talrivo.libpipeliner.profile.ProfileException;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.geo.GeoPositionResult;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

import java.util.Date;
import java.util.List;

public class AccountRepository extends FormEditableEntityRepository<Account> {
    protected AccountRepository(long nativeObjectPtr) { super(nativeObjectPtr); }

    public native ProfileResultData findByProfile(Profile profile, AccountViewSettings parameters) throws SqliteException, ProfileException;
    public native GeoPositionResult findGeoPositions(Profile profile, AccountViewSettings viewSettings) throws RemoteLoadException;
    public native Account[] findForListing(Client client, boolean removedFromWatching, List<Uuid> ids, String searchText);
    /**
     * These overloads return a FetchFormat, while the ForClient variants also take a client and
     * return plain arrays; the searchText overloads add a text filter.
     */
    public native FetchFormat<Account> findPossibleParents(Account account);
    public native FetchFormat<Account> findPossibleParents(Account account, String searchText);
    public native Account[] findPossibleParentsForClient(Client client, Account account);
    public native Account[] findPossibleParentsForClient(Client client, Account account, String searchText);
    public native Date getLastContactedDate(Account account);
    public native Date getLastOpportunityWonOrLostDate(Account account);

    /**
     * Returns the account as vCard text, with failures raised as DomainException.
     */
    public native String exportToVcf(Account account) throws DomainException;
}
