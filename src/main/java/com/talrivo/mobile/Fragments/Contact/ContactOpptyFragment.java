/*
 * Opportunities tab of a contact's detail screen. It adds only analytics: a delayed
 * ContactDetail/Opportunities view on selection, and on results or resume while it is the primary,
 * loaded tab.
 */
package com.talrivo.mobile.Fragments.Contact;

import android.content.Intent;

import com.talrivo.mobile.Fragments.BaseFragments.OpptiesFragment;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class ContactOpptyFragment extends OpptiesFragment {

    @Override
    public void onTabSelect(boolean selected, int index) {
        super.onTabSelect(selected, index);
        logDelayedAnalyticsChangeView(selected, AnalyticsProperties.Screen.ContactDetail, AnalyticsProperties.ScreenType.Opportunities);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // The same gate is used on results and on resume, so a log is queued only for the visible
        // tab that has already loaded.
        if(isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.ContactDetail, AnalyticsProperties.ScreenType.Opportunities);
        }
        return super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.ContactDetail, AnalyticsProperties.ScreenType.Opportunities);
        }
    }
}
