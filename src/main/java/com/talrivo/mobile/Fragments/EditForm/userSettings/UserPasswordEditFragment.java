/*
 * Password-change screen that builds its form with UserPasswordParser. Once the activity is
 * created, it switches the ApplicationSettingsModel into password-change mode through
 * setPassChange(true).
 */
package com.talrivo.mobile.Fragments.EditForm.userSettings;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talrivo.mobile.DataModels.ApplicationSettingsModel;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class UserPasswordEditFragment extends UserSettingsEditFragmentBase {

    @Override
    protected ElementParser getParserInstance() {
        return new UserPasswordParser(getContext());
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the base setup, and is skipped when the entity model is absent or of another
        // type.
        if(getEntityModel() instanceof ApplicationSettingsModel) {
            final ApplicationSettingsModel model = (ApplicationSettingsModel) getEntityModel();
            model.setPassChange(true);
        }
    }

    @Override
    protected String getTitleString() {
        return GetLang.strById(R.string.lng_settings_user_change_password);
    }
}
