// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.profile.FilterStorage;
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.ContactTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.LeadTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.OpportunityTabFilterData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FilterStorage: a record's tab filters (activities, leads, opportunities, contacts, feed) per entity
 * type, as last set; by default every item shows (finished and unassigned activities and those of
 * the linked accounts and contacts, lost leads, won and lost opportunities, anyone's contacts, the
 * feed's every kind of item), from any owner.
 */
@Implements(value = FilterStorage.class, callNativeMethodsByDefault = true)
public class ShadowFilterStorage extends ShadowCppBackedClass {
    private final Map<String, ActivityTabFilterData> activityFilters = new HashMap<>();
    private final Map<String, LeadTabFilterData> leadFilters = new HashMap<>();
    private final Map<String, OpportunityTabFilterData> opportunityFilters = new HashMap<>();
    private final Map<String, ContactTabFilterData> contactFilters = new HashMap<>();
    private final Map<String, FeedTabFilterData> feedFilters = new HashMap<>();

    @Implementation
    protected ActivityTabFilterData getActivityTabFilter(String entityName) {
        ActivityTabFilterData f = activityFilters.get(entityName);
        return f != null ? new ActivityTabFilterData(f.ignoreOwners, new ArrayList<>(f.ownerIds), f.ignoreActivityTypes, new ArrayList<>(f.activityTypes),
                f.showFinishedActivities, f.showUnassignedActivities, f.showLinkedAccountActivities, f.showLinkedContactActivities)
                : new ActivityTabFilterData(true, new ArrayList<>(), true, new ArrayList<>(), true, true, true, true);
    }

    @Implementation
    protected void setActivityFilter(String entityName, ActivityTabFilterData data) {
        activityFilters.put(entityName, data);
    }

    @Implementation
    protected void clearActivityFilter(String entityName) {
        activityFilters.remove(entityName);
    }

    @Implementation
    protected LeadTabFilterData getLeadTabFilter(String entityName) {
        LeadTabFilterData f = leadFilters.get(entityName);
        return f != null ? new LeadTabFilterData(f.showLost, f.ignoreOwners, new ArrayList<>(f.ownerIds)) : new LeadTabFilterData(true, true, new ArrayList<>());
    }

    @Implementation
    protected void setLeadFilter(String entityName, LeadTabFilterData data) {
        leadFilters.put(entityName, data);
    }

    @Implementation
    protected void clearLeadFilter(String entityName) {
        leadFilters.remove(entityName);
    }

    @Implementation
    protected OpportunityTabFilterData getOpportunityTabFilter(String entityName) {
        OpportunityTabFilterData f = opportunityFilters.get(entityName);
        return f != null ? new OpportunityTabFilterData(f.ignoreOwners, new ArrayList<>(f.ownerIds), f.showLost, f.showWon)
                : new OpportunityTabFilterData(true, new ArrayList<>(), true, true);
    }

    @Implementation
    protected void setOpportunityFilter(String entityName, OpportunityTabFilterData data) {
        opportunityFilters.put(entityName, data);
    }

    @Implementation
    protected void clearOpportunityFilter(String entityName) {
        opportunityFilters.remove(entityName);
    }

    @Implementation
    protected ContactTabFilterData getContactTabFilter(String entityName) {
        ContactTabFilterData f = contactFilters.get(entityName);
        return f != null ? new ContactTabFilterData(f.showMyItems, f.showMySharedItems, f.showManagingUnitItems) : new ContactTabFilterData(true, true, true);
    }

    @Implementation
    protected void setContactFilter(String entityName, ContactTabFilterData data) {
        contactFilters.put(entityName, data);
    }

    @Implementation
    protected void clearContactFilter(String entityName) {
        contactFilters.remove(entityName);
    }

    /** A record's feed tab filter: by default every kind of item, from anyone, any time. */
    @Implementation
    protected FeedTabFilterData getFeedTabFilter(String entityName) {
        FeedTabFilterData f = feedFilters.get(entityName);
        return f != null ? new FeedTabFilterData(f.showEmail, f.showMassEmail, f.showMemo, f.showRelated, f.showLead, f.showNote, f.showAccount,
                f.showContact, f.showDocument, f.showOpportunity, f.showActivities, f.showProject, f.showQuote, f.showTextMessage, f.showOnlineForm,
                f.showWhatsAppMessage, f.showOnlyMy, f.showAllActivityTypes, copy(f.showActivityIds), copy(f.showEmailTypes),
                copy(f.senderClients), copy(f.senderUnits), copy(f.applications), f.periodValue, f.showOnlyWithAttachments, f.showOnlyFavorite)
                : new FeedTabFilterData(true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
                false, true, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), null, false, false);
    }

    @Implementation
    protected void setFeedFilter(String entityName, FeedTabFilterData data) {
        feedFilters.put(entityName, data);
    }

    @Implementation
    protected void clearFeedFilter(String entityName) {
        feedFilters.remove(entityName);
    }

    private static <T> List<T> copy(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }
}
