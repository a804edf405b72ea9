/*
 * Full-width settings element made of one SettingPhoto row with a label and an icon. Tapping the
 * row opens the CHANGE_IDP_FRAGMENT settings screen through WindowManager.showSettings, using the
 * Activity found from this view's context and passing BaseActivity.CHANGE_IDP_SETTINGS_REQUEST.
 */
package com.talrivo.mobile.Elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Settings.Setting;
import com.talrivo.mobile.Elements.Settings.SettingPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.Utility;

public class UserSettingsIdpElement extends BaseElement implements FullWidthElement {

    private Setting setting;

    public UserSettingsIdpElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeLayouts() {
        // Builds the row in code and adds it at full width and wrapped height.
        setting = new SettingPhoto(getContext())
                .name(R.string.lng_sso_primary_idp)
                .setPhoto(R.drawable.icon_settings_blue)
                .clickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPicker();
                    }
                });

        addView(setting, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Expects a view with id dark_divider already in this element's hierarchy; findViewById
        // returns null otherwise.
        findViewById(R.id.dark_divider).setVisibility(View.VISIBLE);
    }

    private void showPicker() {
        WindowManager.showSettings(Utility.scanForContextActivity(getContext()), WindowManager.LookupScreenType.CHANGE_IDP_FRAGMENT, BaseActivity.CHANGE_IDP_SETTINGS_REQUEST, new ScreenParams(WindowManager.LookupScreenType.CHANGE_IDP_FRAGMENT));
    }

    public Setting getSetting() {
        // Null until initializeLayouts has run.
        return setting;
    }

}
