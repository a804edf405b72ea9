// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.repository.ContactRepository;
import com.talrivo.libpipeliner.entity.bases.AddressbookType;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.ContactViewSettings;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.profile.tabFilter.ContactTabFilterData;
import com.talrivo.libpipeliner.services.domain.geo.GeoPositionResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ContactRepository: a lookup's list of Contact records (see ShadowRepository.listing); the list screen's query (ListQuery)
 * and its map's positions; the vCard of a record; an account's contacts tab; the contacts suggested for a lead or opportunity.
 */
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

    /**
     * An account's contacts tab: its ContactAccountRelation records whose contact is not deleted and
     * whose name holds the search text, by the contact's name, grouped by its first letter; the
     * contacts the signed-in user owns as the filter's "my items" asks, those of the sales units it
     * manages as its "managing unit items" asks, everyone else's (all of which the user may read) as
     * its "shared items" asks.
     */
    @Implementation
    protected ProfileResultData findLinkedOnEntity(ContactTabFilterData filter, Uuid entityId, String entityClassName, String searchQuery) {
        String text = searchQuery == null ? "" : searchQuery.toLowerCase(Locale.ROOT);
        List<AbstractEntity> found = new ArrayList<>();
        for (AbstractEntity r : "Account".equals(entityClassName) ? Engine.store().where("ContactAccountRelation", "account_id", entityId.uuid) : List.<AbstractEntity>of()) {
            Contact contact = ShadowAbstractEntity.of(r).ref("contact_id");
            if (contact == null || contact.isDeleted() || !name(contact).contains(text)) {
                continue;
            }
            ShadowAbstractEntity c = ShadowAbstractEntity.of(contact);
            SalesUnit unit = c.ref("unit_id");
            boolean mine = c.str("owner_id").equals(Engine.clientId());
            boolean managed = !mine && unit != null && ShadowAbstractEntity.of(unit).str("manager_id").equals(Engine.clientId());
            if (mine ? filter.showMyItems : managed ? filter.showManagingUnitItems : filter.showMySharedItems) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing(r -> name(ShadowAbstractEntity.of(r).ref("contact_id"))));
        List<DisplayableItem> items = new ArrayList<>(found);
        List<String> groups = new ArrayList<>();
        for (AbstractEntity r : found) {
            String name = ShadowAbstractEntity.of((AbstractEntity) ShadowAbstractEntity.of(r).ref("contact_id")).displayName();
            groups.add(name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT));
        }
        return new ProfileResultData(items, groups, new ArrayList<>(groups));
    }

    /**
     * The contacts to link to a lead or opportunity: those not deleted, not among the ones it already
     * uses, whose name holds the search text, by name; recommended first (group "1"), those who work at
     * one of its accounts (ContactAccountRelation), then the others (group "0").
     */
    @Implementation
    protected ProfileResultData suggestContactsForLeadOppty(LeadOpportunityBase leadOppty, List<Uuid> alreadyUsedIds, String searchQuery) {
        String text = searchQuery == null ? "" : searchQuery.toLowerCase(Locale.ROOT);
        List<String> accounts = new ArrayList<>();
        for (AbstractEntity r : Engine.store().where("LeadOpptyAccountRelation", "lead_oppty_id", ShadowAbstractEntity.of(leadOppty).id)) {
            accounts.add(ShadowAbstractEntity.of(r).str("account_id"));
        }
        List<AbstractEntity> found = new ArrayList<>();
        for (AbstractEntity c : Engine.store().all("Contact")) {
            boolean used = alreadyUsedIds != null && alreadyUsedIds.stream().anyMatch(u -> u.uuid.equals(c.getId().uuid));
            if (!c.isDeleted() && !used && name(c).contains(text)) {
                found.add(c);
            }
        }
        Comparator<AbstractEntity> recommendedFirst = Comparator.comparing(c -> recommended(c, accounts) ? 0 : 1);
        found.sort(recommendedFirst.thenComparing(ShadowRepository::name));
        List<DisplayableItem> items = new ArrayList<>(found);
        List<String> groups = new ArrayList<>();
        for (AbstractEntity c : found) {
            groups.add(recommended(c, accounts) ? "1" : "0");
        }
        return new ProfileResultData(items, groups, new ArrayList<>(groups));
    }

    private static boolean recommended(AbstractEntity contact, List<String> accounts) {
        return ShadowAbstractEntity.of(contact).children("ContactAccountRelation", "contact_id").stream()
                .anyMatch(r -> accounts.contains(ShadowAbstractEntity.of((AbstractEntity) r).str("account_id")));
    }
}
