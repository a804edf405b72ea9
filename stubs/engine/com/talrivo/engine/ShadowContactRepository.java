// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.repository.ContactRepository;
import com.talrivo.libpipeliner.entity.bases.AddressbookType;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.ContactViewSettings;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.geo.GeoPositionResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Date;
import java.util.List;

/** ContactRepository: a lookup's list of Contact records (see ShadowRepository.listing); the list screen's query (ListQuery) and its map's positions; the vCard of a record. */
@Implements(value = ContactRepository.class, callNativeMethodsByDefault = true)
public class ShadowContactRepository extends ShadowRepository {
    @Implementation
    protected Contact[] findForListing(Client client, boolean editableOnly, List<Uuid> ids, String searchText) {
        return listing(client, editableOnly, ids, searchText, Contact.class);
    }

    @Implementation
    protected ProfileResultData findByProfile(Profile profile, ContactViewSettings settings) {
        return ListQuery.find("Contact", profile, settings.sortDirection, settings.quickSearch, settings.sort, null);
    }

    @Implementation
    protected GeoPositionResult findGeoPositions(Profile profile, ContactViewSettings settings) {
        return ShadowAddressbookBase.positions(findByProfile(profile, settings), AddressbookType.Contact);
    }

    @Implementation
    protected String exportToVcf(Contact contact) {
        return ShadowAddressbookBase.vcard(contact);
    }

    @Implementation
    protected Date getLastContactedDate(Contact contact) {
        return ShadowAddressbookBase.lastContacted(contact);
    }
}
