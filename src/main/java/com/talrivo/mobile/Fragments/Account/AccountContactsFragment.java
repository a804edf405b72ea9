/*
 * Account-scoped Contacts tab built on ContactsFragment that calls logDelayedAnalyticsChangeView
 * with AccountDetail/Contacts. It does so when tab selection changes, and on results or resume
 * while isPrimaryFragment and isLoaded are both true.
 */
package com.talrivo.mobile.Fragments.Account;

import android.content.Intent;

import com.talrivo.mobile.Fragments.BaseFragments.ContactsFragment;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class AccountContactsFragment extends ContactsFragment {

    /**
     * Public no-argument constructor so Android can recreate the fragment.
     */
    public AccountContactsFragment() {
    }

    @Override
    public void onTabSelect(boolean isVisible, int selectedPosition) {
        super.onTabSelect(isVisible, selectedPosition);

        // Called after base tab handling; isVisible is forwarded, so hiding the tab passes false.
        logDelayedAnalyticsChangeView(isVisible, AnalyticsProperties.Screen.AccountDetail, AnalyticsProperties.ScreenType.Contacts);
    }

    @Override
    public boolean onResult(int request, int resultCode, Intent data) {
        // Skips the call unless this is the primary fragment and its data has loaded.
        if (isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.AccountDetail, AnalyticsProperties.ScreenType.Contacts);
        }

        // Base result handling runs regardless of the check above.
        return super.onResult(request, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same primary-and-loaded guard, applied after the base resume.
        if (isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.AccountDetail, AnalyticsProperties.ScreenType.Contacts);
        }
    }
}
