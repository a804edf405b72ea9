/*
 * Serves as the activities tab of a lead's detail screen. It logs an analytics view change for the
 * lead detail activities screen on tab select, and also on result and resume, but only while this
 * fragment is primary and loaded.
 */
package com.talrivo.mobile.Fragments.Lead;

import android.content.Intent;

import com.talrivo.mobile.Fragments.Activity.ActivitiesFragment;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class LeadActivityFragment extends ActivitiesFragment {

	@Override
	public void onTabSelect(boolean onSwipe, int requestCode) {
		super.onTabSelect(onSwipe, requestCode);
		logDelayedAnalyticsChangeView(onSwipe, AnalyticsProperties.Screen.LeadDetail, AnalyticsProperties.ScreenType.Activities);
	}


	@Override
	public boolean onResult(int requestCode, int resultCode, Intent data) {
		// Logs before the base handles the result, and only if this tab is the primary one and
		// already loaded.
		if(isPrimaryFragment && isLoaded) {
			logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.LeadDetail, AnalyticsProperties.ScreenType.Activities);
		}
		return super.onResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(isPrimaryFragment && isLoaded) {
			logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.LeadDetail, AnalyticsProperties.ScreenType.Activities);
		}
	}
}
