/*
 * Profile-settings screen built with UserSettingsParser. On every resume it logs the SettingsUser
 * analytics view and calls reload(true), so the form is refreshed whenever it comes back to the
 * foreground.
 */
package com.talrivo.mobile.Fragments.EditForm.userSettings;

import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;

public class UserSettingsEditFragment extends UserSettingsEditFragmentBase {

    @Override
    protected ElementParser getParserInstance() {
        return new UserSettingsParser(getContext());
    }

    @Override
    protected String getTitleString() {
        return GetLang.strById(R.string.lng_settings_user);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.SettingsUser);
        reload(true);
    }
}
