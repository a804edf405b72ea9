/*
 * Native repository for contacts. It covers profile-driven listing, geo positions, listing
 * searches for one client and last-contacted dates. It also finds contacts linked to another
 * entity, suggests contacts for a lead or opportunity, finds contacts similar to imported data and
 * exports vCards. The single Java-bodied method only turns an entity Class into its simple name
 * before calling the native overload. Many methods declare SqliteException or ProfileException, so
 * callers must handle database and profile failures.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.DomainException;
import com.talrivo.libpipeliner.db.SqliteException;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.ContactViewSettings;
import com.talrivo.libpipeliner.profile.ProfileException;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.profile.tabFilter.ContactTabFilterData;
import com.talrivo.libpipeliner.services.domain.geo.GeoPositionResult;
import com.talrivo.libpipeliner.services.domain.importing.ContactImportData;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

import java.util.Date;
import java.util.List;

public class ContactRepository extends FormEditableEntityRepository<Contact> {
    protected ContactRepository(long nativeObjectsPtr) { super(nativeObjectsPtr); }

    public native ProfileResultData findByProfile(Profile profile, ContactViewSettings parameters) throws SqliteException, ProfileException;
    public native Contact[] findForListing(Client client, boolean removedFromWatching, List<Uuid> ids, String searchText);
    public native Date getLastContactedDate(Contact contact);
    public native GeoPositionResult findGeoPositions(Profile profile, ContactViewSettings viewSettings) throws RemoteLoadException;

    /**
     * Passes entityClass.getSimpleName(), so Account.class arrives as "Account" and only the bare
     * name reaches native code. The SqliteException and ProfileException of the native overload
     * propagate unchanged.
     */
    public ProfileResultData findLinkedOnEntity(ContactTabFilterData filter, Uuid id, Class<?> entityClass, String searchQuery) throws SqliteException, ProfileException {
        String entityClassName = entityClass.getSimpleName();
        return this.findLinkedOnEntity(filter,id,entityClassName, searchQuery);
    }
    public native ProfileResultData findLinkedOnEntity(ContactTabFilterData filter, Uuid entityId, String entityClassName, String searchQuery) throws SqliteException, ProfileException;
    /**
     * Sends the lead or opportunity, the list of already used ids and the search text to native
     * code as given.
     */
    public native ProfileResultData suggestContactsForLeadOppty(LeadOpportunityBase baseLeadOppty,
                                                                List<Uuid> alreadyUsedIds,
                                                                String searchQuery) throws SqliteException, ProfileException;
    /**
     * Takes imported contact data, an owner client and the preferOwnership flag, and returns the
     * matches as an array.
     */
    public native Contact[] getSimilarContacts(ContactImportData contactData, Client owner, boolean preferOwnership);

    /**
     * Returns the contact as vCard text, with failures raised as DomainException.
     */
    public native String exportToVcf(Contact contact) throws DomainException;
}
