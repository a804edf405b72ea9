/*
 * Builds two switch rows on top of a Java base class: automatic populating and location tracking.
 * The auto-populate switch saves through the base's asyncLoader, which shows a progress dialog and
 * finishes the activity with result 1 on success. The location switch stores a refusal at once.
 * Turning it on first asks for the location permission, and acceptance is stored only if the
 * permission is granted.
 */
package com.talrivo.mobile.Fragments.Settings

import android.content.Context
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.PermissionHelper
import com.talrivo.mobile.DataModels.Settings.PreferencesSettingsModel
import com.talrivo.mobile.Elements.Settings.Setting
import com.talrivo.mobile.Elements.Settings.SettingPhoto
import com.talrivo.mobile.R

class PreferencesSettingsFragment : PreferencesSettingsFragmentJava() {
    override fun createAutopopulateSetting(c: Context, model: PreferencesSettingsModel): Setting {
        return SettingPhoto(c)
            .name(R.string.lng_settings_auto_populate)
            .description(R.string.lng_settings_auto_populate_info)
            .setPhoto(R.drawable.icon_autopopuplate_blue)
            .checked(model.autopopulateValue)
            .apply {
                // isChecked is the switch's new state, and the stored value changes only inside
                // the background save.
                checkedListener { _, isChecked ->
                    (lifecycleActivity as? BaseActivity)?.let { activity ->
                        asyncLoader.startAsyncSaving(activity, {
                            // This runs on the IO dispatcher, and if the setter throws, the loader
                            // offers retry or cancel.
                            model.autopopulateValue = isChecked
                        }, {
                            // Restore the switch to the stored value when saving is cancelled
                            checked(model.autopopulateValue, false)
                        })
                    }
                }
            }
    }

    override fun createLocationSettings(c: Context, model: PreferencesSettingsModel): Setting {
        return SettingPhoto(c)
            .name(R.string.lng_settings_tracking_location)
            .description(R.string.lng_settings_tracking_location_info)
            .setPhoto(R.drawable.icon_location_blue)
            .checked(model.gm.serviceContainer.clientSettings.hasUserAcceptedLocationTracking())
            .apply {
                checkedListener { _, isChecked ->
                    if (!isChecked) {
                        // Turning tracking off needs no permission, so it is stored straight away.
                        model.gm.serviceContainer.clientSettings.setUserAcceptedLocationTracking(false)
                    } else {
                        // The switch already shows on while the request is pending, and the stored
                        // value follows only a grant.
                        baseLayoutActivity.permissionHelper.requestPermissionsResult(PermissionHelper.Permissions.Location, { granted ->
                            if (granted) {
                                model.gm.serviceContainer.clientSettings.setUserAcceptedLocationTracking(true)
                            } else {
                                // Restore the switch to the stored value when permission is denied
                                checked(model.gm.serviceContainer.clientSettings.hasUserAcceptedLocationTracking(), false)
                            }
                        })
                    }
                }
            }
    }
}
