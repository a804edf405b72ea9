/*
 * Activities tab of a contact's detail screen. The toolbar profile item opens the contact activity
 * filter. A delayed ContactDetail/Activities view is logged when the tab is selected, and also on
 * results and on resume while it is the primary, loaded tab.
 */
package com.talrivo.mobile.Fragments.Contact;

import android.content.Intent;

import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Fragments.Activity.ActivitiesFragment;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class ContactActivityFragment extends ActivitiesFragment {
    @Override
    public void onToolbarProfileClick(CustomToolbar toolbar) {
        showFilter(WindowManager.LookupScreenType.CONTACT_ACTIVITY_FILTER);
    }

    @Override
    public void onTabSelect(boolean selected, int index) {
        super.onTabSelect(selected, index);
        // Passing selected through means a deselect cancels a pending log instead of posting one.
        logDelayedAnalyticsChangeView(selected, AnalyticsProperties.Screen.ContactDetail, AnalyticsProperties.ScreenType.Activities);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Logs before delegating, and only for the primary, loaded tab.
        if(isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.ContactDetail, AnalyticsProperties.ScreenType.Activities);
        }
        return super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is logged only for the visible primary tab, so background tabs add no view
        // events.
        if(isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.ContactDetail, AnalyticsProperties.ScreenType.Activities);
        }
    }
}
