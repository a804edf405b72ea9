/*
 * Pages through the navigator's upcoming items. Each page query loads the navigator activities
 * settings and asks the manager for items at the current offset and page size under the active
 * profile filter. itemExists uses the same settings and filter to check whether a record belongs
 * to that result set.
 */
package com.talrivo.mobile.DataModels.Preview.Navigator;

import android.content.Context;

import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.navigator.NavigatorManager;
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorActivitiesSettings;

public class NavigatorUpcomingActivitiesModel extends NavigatorPreviewModel_old {

    public NavigatorUpcomingActivitiesModel(Context context) {
        super(context);
        flushEnabled(false);
    }

    @Override
    protected ProfileResultData findByProfile() {
        return findUpcomingItemsByProfile();
    }

    private ProfileResultData findUpcomingItemsByProfile() {
        NavigatorManager navigatorManager = getManager();
        // Settings are loaded again on each page request, so a change takes effect on the next
        // page.
        NavigatorActivitiesSettings navigatorActivitiesSettings = navigatorManager.getSettingsLoader().load_NavigatorActivitiesSettings();
        return getServiceContainer().getNavigatorManager().getPagedUpcomingItems(
                getActiveProfileFilter(),
                getCurrentOffset(),
                pageSize(),
                navigatorActivitiesSettings);
    }


    @Override
    public boolean itemExists(String id) {
        NavigatorManager navigatorManager = getManager();
        NavigatorActivitiesSettings navigatorActivitiesSettings = navigatorManager.getSettingsLoader().load_NavigatorActivitiesSettings();
        // Membership is checked with the same settings and filter as paging, so it matches what
        // the pages return.
        return navigatorManager.isRecordInUpcomingItemsResult(getActiveProfileFilter(), id, navigatorActivitiesSettings);
    }
}
