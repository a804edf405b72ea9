/*
 * Builds the preferences list as an array of Setting views for the settings base class. The list
 * holds an app-lock toggle, an autopopulate setting from the subclass, a tab customization row
 * and, only when the screen access manager reports location tracking, a location setting from the
 * subclass. The app-lock toggle starts LoginActivity for unlock setup, and the tab row opens the
 * tab settings screen, both for a result. refresh rebuilds the views when it receives result code
 * 1.
 */
package com.talrivo.mobile.Fragments.Settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Core.AppSettings;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.Settings.PreferencesSettingsModel;
import com.talrivo.mobile.Elements.Settings.Setting;
import com.talrivo.mobile.Elements.Settings.SettingPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;

public abstract class PreferencesSettingsFragmentJava extends SettingsFragmentBase<PreferencesSettingsModel> {

    public static final String FINGERPRINT_SECURITY = "FINGERPRINT_SECURITY";

    @Override
    Setting[] getSettingItems() {
        ArrayList<Setting> settings = new ArrayList<>();

        // The data model is used below without a null check, so it must be loaded before the items
        // are built.
        PreferencesSettingsModel dataModel = getDataModel();

        Context ctx = getContext();
        // App-lock row: it shows as checked when pincode settings are stored, and any toggle hands
        // over to the unlock setup flow.
        settings.add(new SettingPhoto(ctx)
                .name(R.string.lng_settings_unlock_fingerprint)
                .description(R.string.lng_settings_security)
                .setPhoto(R.drawable.icon_app_lock_blue)
                .checked(getFingerPrintOption())
                .checkedListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        setFingerPrintOption(b);
                    }})
        );

        settings.add(createAutopopulateSetting(ctx, dataModel));

        // The tab row's description is the text resource of the current tab settings type.
        AppSettings.TabSettingsType tabSettings = dataModel.getTabSettings();
        Setting tabSetting = new SettingPhoto(ctx)
                .name(R.string.lng_settings_tabs_customize)
                .description(tabSettings.getTextRes())
                .setPhoto(R.drawable.icon_customize_blue);
        tabSetting.clickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTabSettingsFragment();
            }
        });
        settings.add(tabSetting);

        // The location setting is added only when the screen access manager reports location
        // tracking.
        if (dataModel.getGm().getScreenAccessManager().hasLocationTracking())
            settings.add(createLocationSettings(ctx, dataModel));

        // The order of adding here is the order in which the base class lays the rows out.
        return settings.toArray(new Setting[settings.size()]);
    }

    protected abstract Setting createLocationSettings(Context ctx, PreferencesSettingsModel dataModel);

    protected abstract Setting createAutopopulateSetting(Context ctx, PreferencesSettingsModel dataModel);

    private void showTabSettingsFragment() {
        Context context = getContext();
        // Launched with TAB_SETTINGS_REQUEST as the request code from the activity found by
        // scanning the context, so the result goes to that activity.
        WindowManager.showSettings(
                Utility.scanForContextActivity(context),
                WindowManager.LookupScreenType.TAB_SETTINGS_FRAGMENT,
                BaseActivity.TAB_SETTINGS_REQUEST,
                new ScreenParams(WindowManager.LookupScreenType.TAB_SETTINGS_FRAGMENT));
    }

    private void openOverlayPermissionSettings() {
        Uri uri = Uri.parse("package:" + getContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        startActivity(intent);
    }

    @Override
    public boolean onResult(int presenterCode, int resultCode, Intent data) {
        return super.onResult(presenterCode, resultCode, data);
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_settings_preferences);
    }

    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
        super.refresh(requestCode, resultCode, data);
        // Result code 1 rebuilds all rows from the data model.
        if (resultCode == 1) {
            setupView(getView());
        }
    }

    private boolean getFingerPrintOption() {
        // Any stored pincode settings count as the option being on; an empty set means off.
        return !Initializer.getInstance().getGlobalModel().getUptimeSettingsRepo().getPincodeSettings().isEmpty();
    }

    private void setFingerPrintOption(boolean value) {
        // Every toggle, on or off, starts the same unlock setup: the DO_UNLOCK_SETUP flag goes to
        // LoginActivity, and the result returns to the activity under APPLOCK_SETTINGS_REQUEST.
        Intent intent = new Intent(getLifecycleActivity(), LoginActivity.class);
        intent.putExtra("DO_UNLOCK_SETUP", true);
        getLifecycleActivity().startActivityForResult(intent, BaseActivity.APPLOCK_SETTINGS_REQUEST);
    }

    @Override
    protected Class<PreferencesSettingsModel> getModelClass() {
        return PreferencesSettingsModel.class;
    }
}
