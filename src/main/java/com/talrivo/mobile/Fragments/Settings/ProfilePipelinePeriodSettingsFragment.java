/*
 * Profile period picker whose title is the fixed text "Period".
 */
package com.talrivo.mobile.Fragments.Settings;

public class ProfilePipelinePeriodSettingsFragment extends ProfilePeriodSettingsFragment {
    @Override
    public String getDefaultTitle() {
        return "Period";
    }
}
