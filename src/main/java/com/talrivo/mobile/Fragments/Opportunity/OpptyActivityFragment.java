/*
 * Activities tab of the opportunity detail screen that reports an analytics view of the Activities
 * screen type when the tab is selected, when the fragment resumes and when a result comes back.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import android.content.Intent;

import com.talrivo.mobile.Fragments.Activity.ActivitiesFragment;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class OpptyActivityFragment extends ActivitiesFragment {
    @Override
    public void onTabSelect(boolean isSelected, int position) {
        super.onTabSelect(isSelected, position);

        logDelayedAnalyticsChangeView(isSelected, AnalyticsProperties.Screen.OpptyDetail, AnalyticsProperties.ScreenType.Activities);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Logs only when this is the primary fragment and its content has loaded, so a result
        // reaching a hidden or still-loading tab does not count as a view.
        if(isPrimaryFragment && isLoaded){
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.OpptyDetail, AnalyticsProperties.ScreenType.Activities);
        }
        return super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isPrimaryFragment && isLoaded){
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.OpptyDetail, AnalyticsProperties.ScreenType.Activities);
        }
    }
}
