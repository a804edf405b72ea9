// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.repository.OpportunityRepository;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.OpportunityViewSettings;
import com.talrivo.libpipeliner.profile.builder.tab.OpportunityState;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.profile.tabFilter.OpportunityTabFilterData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * OpportunityRepository: a lookup's list of Opportunity records (see ShadowRepository.listing); the list screen's query (ListQuery), a saved view's on its pipeline (Targets.pipeline);
 * an account's or contact's opportunities tab (ShadowRepository.linked): the open ones, then the won and the lost ones as the filter asks.
 */
@Implements(value = OpportunityRepository.class, callNativeMethodsByDefault = true)
public class ShadowOpportunityRepository extends ShadowRepository {
    @Implementation
    protected Opportunity[] findForListing(Client client, boolean editableOnly, List<Uuid> ids, String searchText) {
        return listing(client, editableOnly, ids, searchText, Opportunity.class);
    }

    @Implementation
    protected ProfileResultData findByProfile(Profile profile, OpportunityViewSettings settings) {
        Pipeline pipeline = Targets.pipeline(ShadowProfileContent.copy(ShadowAbstractEntity.of(profile).value("filter")), true);
        return ListQuery.find("Opportunity", profile, settings.sortDirection, settings.quickSearch, settings.sort, pipeline == null ? null : pipeline.getId().uuid);
    }

    /** A pipeline's list under its hard-coded view. */
    @Implementation
    protected ProfileResultData findAllByProfile(OpportunityViewSettings settings, Uuid pipeline) {
        return ListQuery.find("Opportunity", null, settings.sortDirection, settings.quickSearch, settings.sort, pipeline.uuid);
    }

    @Implementation
    protected ProfileResultData findLinkedOnEntity(OpportunityTabFilterData filter, Uuid entityId, String entityClassName, String searchQuery) {
        return linked(entityId, entityClassName, filter.ignoreOwners, filter.ownerIds, searchQuery, s -> s.status() == 1 ? OpportunityState.Open.getValue()
                : s.status() == 3 && filter.showWon ? OpportunityState.Won.getValue() : s.status() == 2 && filter.showLost ? OpportunityState.Lost.getValue() : null);
    }
}
