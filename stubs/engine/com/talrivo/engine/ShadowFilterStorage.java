// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.profile.FilterStorage;
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * FilterStorage: the activity tab's filter per entity type, as last set; by default every activity
 * shows (finished, unassigned and those of the linked accounts and contacts too).
 */
@Implements(value = FilterStorage.class, callNativeMethodsByDefault = true)
public class ShadowFilterStorage extends ShadowCppBackedClass {
    private final Map<String, ActivityTabFilterData> activityFilters = new HashMap<>();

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

    /** A record's feed tab filter: every kind of item, from anyone, any time. */
    @Implementation
    protected FeedTabFilterData getFeedTabFilter(String entityName) {
        return new FeedTabFilterData(true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
                false, true, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), null, false, false);
    }
}
