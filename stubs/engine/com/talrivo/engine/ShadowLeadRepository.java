// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.repository.LeadRepository;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.LeadViewSettings;
import com.talrivo.libpipeliner.profile.builder.tab.LeadState;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.profile.tabFilter.LeadTabFilterData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * LeadRepository: a lookup's list of Lead records (see ShadowRepository.listing); the list screen's query (ListQuery);
 * an account's or contact's leads tab (ShadowRepository.linked): the open ones, then the lost ones as the filter asks.
 */
@Implements(value = LeadRepository.class, callNativeMethodsByDefault = true)
public class ShadowLeadRepository extends ShadowRepository {
    @Implementation
    protected Lead[] findForListing(Client client, boolean editableOnly, List<Uuid> ids, String searchText) {
        return listing(client, editableOnly, ids, searchText, Lead.class);
    }

    @Implementation
    protected ProfileResultData findByProfile(Profile profile, LeadViewSettings settings) {
        return ListQuery.find("Lead", profile, settings.sortDirection, settings.quickSearch, settings.sort, null);
    }

    @Implementation
    protected ProfileResultData findLinkedOnEntity(LeadTabFilterData filter, Uuid entityId, String entityClassName, String searchQuery) {
        return linked(entityId, entityClassName, filter.ignoreOwners, filter.ownerIds, searchQuery,
                s -> s.status() == 1 ? LeadState.Open.getValue() : s.status() == 2 && filter.showLost ? LeadState.Lost.getValue() : null);
    }
}
