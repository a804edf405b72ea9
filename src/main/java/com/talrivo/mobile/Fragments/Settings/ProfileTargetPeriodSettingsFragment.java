/*
 * Profile period picker titled with the localized target period string; it opens the profile
 * custom date screen for Custom ranges.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProfileTargetPeriodSettingsFragment extends ProfilePeriodSettingsFragment {

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_ep_target_period);
    }

    @Override
    protected WindowManager.LookupScreenType getCustomDatePeriodScreen() {
        return WindowManager.LookupScreenType.PROFILE_CUSTOM_DATE_PERIOD;
    }

}
