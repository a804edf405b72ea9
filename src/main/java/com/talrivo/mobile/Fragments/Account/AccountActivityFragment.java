/*
 * Account-scoped Activities tab that reuses ActivitiesFragment and calls
 * logDelayedAnalyticsChangeView with the AccountDetail/Activities pair at three points: tab
 * selection changes, results, and resume. The result and resume calls pass true and run only while
 * isPrimaryFragment and isLoaded both hold. A toolbar profile tap opens the account activity
 * filter screen.
 */
package com.talrivo.mobile.Fragments.Account;

import android.content.Intent;

import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Fragments.Activity.ActivitiesFragment;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class AccountActivityFragment extends ActivitiesFragment {

    /**
     * Public no-argument constructor so Android can recreate the fragment.
     */
    public AccountActivityFragment() {

    }

    @Override
    public void onToolbarProfileClick(CustomToolbar toolbar) {
        // Opens the ACCOUNT_ACTIVITY_FILTER lookup screen through showFilter.
        showFilter(WindowManager.LookupScreenType.ACCOUNT_ACTIVITY_FILTER);
    }

    @Override
    public void onTabSelect(boolean isVisible, int selectedPosition) {
        // Base tab handling runs first, then isVisible is passed straight through, so deselecting
        // the tab logs with false.
        super.onTabSelect(isVisible, selectedPosition);

        logDelayedAnalyticsChangeView(isVisible, AnalyticsProperties.Screen.AccountDetail, AnalyticsProperties.ScreenType.Activities);
    }

    @Override
    public boolean onResult(int request, int resultCode, Intent intent) {
        // Logs only for the primary, already loaded fragment; otherwise the call is skipped.
        if (isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.AccountDetail, AnalyticsProperties.ScreenType.Activities);
        }

        // The base result handling always runs after the check, and its return value is passed
        // back unchanged.
        return super.onResult(request, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same guard as in onResult, checked after the base resume work.
        if (isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.AccountDetail, AnalyticsProperties.ScreenType.Activities);
        }
    }
}
