/*
 * Java face of the navigator back end; every method here is native and runs against the handle
 * given to CppBackedClass. Activity queries take the current Profile and a
 * NavigatorActivitiesSettings, whose display flags and numberOfItems can be loaded through the
 * NavigatorSettingsLoader that getSettingsLoader returns. Other calls yield TargetData, a trend
 * chart as LineChartPoints, and arrays of leads, opportunities and accounts.
 */
package com.talrivo.libpipeliner.services.domain.navigator;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.TargetCalculationType;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorActivitiesSettings;
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorSettingsLoader;
import com.talrivo.libpipeliner.services.domain.navigator.target.TargetData;
import com.talrivo.libpipeliner.services.domain.report.data.LineChartPoints;

public class NavigatorManager extends CppBackedClass {

    protected NavigatorManager(long pHandle) {
        super(pHandle);
    }

    /**
     * The three hasMore checks line up with getOverdue, getTodo and getPagedUpcomingItems, and
     * take the same Profile and settings pair.
     */
    public native boolean hasMoreOverdue(Profile profile, NavigatorActivitiesSettings navigatorActivitiesSettingsProfile);
    public native boolean hasMoreTodo(Profile profile, NavigatorActivitiesSettings navigatorActivitiesSettingsProfile);
    public native boolean hasMoreUpcoming(Profile profile, NavigatorActivitiesSettings navigatorActivitiesSettingsProfile);

    /**
     * saveNewConstraints here and withReset on getTodo go to native code as plain booleans, and
     * their effect is decided there.
     */
    public native ProfileResultData getOverdue(Profile profile, NavigatorActivitiesSettings navigatorActivitiesSettingsProfile, boolean saveNewConstraints);
    public native ProfileResultData getToday(Profile profile, NavigatorActivitiesSettings navigatorActivitiesSettingsProfile);
    /**
     * Paging is given as a page number plus an item count, separate from numberOfItems in the
     * settings.
     */
    public native ProfileResultData getPagedUpcomingItems(Profile profile, int currentPageNumber, int nextPageAmount, NavigatorActivitiesSettings navigatorActivitiesSettingsProfile);
    public native boolean isRecordInUpcomingItemsResult(Profile currentProfile, String id, NavigatorActivitiesSettings navigatorActivitiesSettingsProfile);
    public native ProfileResultData getTodo(Profile currentProfile, NavigatorActivitiesSettings navigatorActivitiesSettingsProfile, boolean withReset);

    /**
     * Overloaded: one form takes a TargetCalculationType, the other only the profile.
     */
    public native TargetData getTargetData(Profile currentProfile, TargetCalculationType targetCalculationType);
    public native TargetData getTargetData(Profile currentProfile);
    public native LineChartPoints getTrendChart(Profile currentProfile);

    public native Lead[] getReadyToQualifyLeads(Profile currentProfile);
    public native Opportunity[] getReadyToMoveOpportunities(Profile currentProfile);
    public native Account[] getColdAccounts(Profile currentProfile);
    public native Lead[] getNewLeads(Profile currentProfile);
    public native Lead[] getInactiveLeads(Profile currentProfile);
    public native Account[] getInactiveAccounts(Profile currentProfile);

    public native NavigatorSettingsLoader getSettingsLoader();
}
