/*
 * Builds the main settings list from global app state and wires each row to an action.
 * getSettingItems reads the token manager, sync manager and preferences once to fill the row
 * descriptions, and returns the rows in display order, with null in the slots for rows that are
 * not shown. Most rows open another settings screen through WindowManager with a request code; the
 * result comes back through onResult. Other rows start the login flow to switch space, show the
 * sign-out dialog, open the about screen, or toggle background sync. The sync toggle writes to the
 * sync manager and rewrites its own description in place.
 */
package com.talrivo.mobile.Fragments.Settings

import android.content.Intent
import android.view.ViewGroup
import com.talrivo.libpipeliner.token.TokenManagerInterface
import com.talrivo.mobile.Activities.AboutActivity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.LoginActivity
import com.talrivo.mobile.Core.GlobalModel
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.ShakeActivityCreator
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.ApplicationSettingsModel
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment
import com.talrivo.mobile.Elements.Dialogs.SignOutDialogFragment
import com.talrivo.mobile.Elements.Settings.SettingGroup
import com.talrivo.mobile.Elements.Settings.SettingPhoto
import com.talrivo.mobile.Elements.Settings.SettingsSyncStatusView
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.PreferencesUtils
import com.talrivo.mobile.Utils.SharedPrefsUtils
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.getContextNn
import java.util.Date

class SettingsFragment : SettingsFragmentBase<ApplicationSettingsModel>() {
    override fun getModelClass(): Class<ApplicationSettingsModel> = ApplicationSettingsModel::class.java
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_menu_settings)

    /**
     * The group rows set their own divider visibility through dividersVisibility.
     */
    override fun addDividers(): Boolean = false

    override fun getSettingItems(): Array<ViewGroup?> {
            // The values read here are snapshots taken when the list is built, so row descriptions
            // do not refresh by themselves when the global state changes later.
            val globalModel = Initializer.getInstance().globalModel
            val tokenManager: TokenManagerInterface = globalModel.tokenManager
            val syncManager = globalModel.syncManager
            // If the sync manager is null, lastSyncDate stays null and the sync status row at the
            // end is left out.
            val lastSyncDate: Date? = syncManager?.lastSyncDate
            var spaceName = "?"
            var userEmail = "?"
            // The calls are nested so that a failure to get the space also skips the email. If
            // lastOpenedSpace is null, `!!` throws, both values stay "?", and the error is only
            // logged. If only the email lookup fails, the space name is still shown.
            try {
                spaceName = tokenManager.lastOpenedSpace!!.displayName
                try {
                    userEmail = tokenManager.userProfile.email
                } catch (e: Exception) {
                    Logger.log(context, e)
                }
            } catch (e: Exception) {
                Logger.log(context, e)
            }

            // The array order is the on-screen order. The accessibility slot is null when shake
            // detection is unavailable, and the last slot is null when there is no last sync date.
            return arrayOf(
                SettingGroup(getContextNn())
                    .groupText(R.string.lng_settings_group_user_control)
                    .dividersVisibility(false, false),

                SettingPhoto(getContextNn())
                    .name(R.string.lng_settings_user)
                    .description(userEmail)
                    .setPhoto(R.drawable.icon_user_blue)
                    .clickListener { showUserSettings() },

                SettingPhoto(getContextNn())
                    .name(R.string.lng_settings_switch_space)
                    .description(spaceName)
                    .setPhoto(R.drawable.icon_space_blue)
                    .clickListener { switchSpace() },

                SettingPhoto(getContextNn())
                    .name(R.string.lng_settings_default_values)
                    .description(R.string.lng_settings_default_values_description)
                    .setPhoto(R.drawable.icon_check_blue)
                    .clickListener { showDefaultValues() },

                SettingPhoto(getContextNn())
                    .name(R.string.lng_entry_sign_out)
                    .description(userEmail)
                    .setPhoto(R.drawable.icon_logout_blue)
                    .clickListener { signOut() },

                SettingGroup(getContextNn())
                    .groupText(R.string.lng_settings_group_application)
                    .dividersVisibility(true, false),

                SettingPhoto(getContextNn())
                    .apply { checkedListener { _, _ -> onSyncSettingsCheckChange(this) } }
                    .name(R.string.lng_settings_sync)
                    .description(getSyncDescription(globalModel))
                    .checked(globalModel.syncManager!!.isBackgroundSyncEnabled)
                    .setPhoto(R.drawable.icon_sync_blue),

                SettingPhoto(getContextNn())
                    .name(R.string.lng_navigator_notifications_title)
                    .description(getNotificationDescription(globalModel))
                    .setPhoto(R.drawable.icon_notifications_blue)
                    .clickListener { showNotificationSettings() },

                SettingPhoto(getContextNn())
                    .name(R.string.lng_settings_preferences)
                    .description(R.string.lng_settings_preferences_description)
                    .setPhoto(R.drawable.icon_settings_blue)
                    .clickListener { showPreferencesSettings() },

                if (ShakeActivityCreator.isShakeDetectionAvailable(getContextNn()))
                    SettingPhoto(getContextNn())
                        .name(R.string.lng_settings_accessibility)
                        .description(accessibilityDescription)
                        .setPhoto(R.drawable.icon_accessibility_blue)
                        .clickListener { showGestureCommands() }
                else null,

                SettingPhoto(getContextNn())
                    .name(R.string.lng_settings_language)
                    .description(selectedLanguageName)
                    .setMaterialIcon(R.string.icon_language)
                    .clickListener { showLanguages() },

                SettingPhoto(getContextNn())
                    .name(R.string.lng_about_pipeliner)
                    .setPhoto(R.drawable.icon_info_blue)
                    .description(Utility.getAppVersion(getContextNn()))
                    .clickListener { showAboutScreen() },

                if (lastSyncDate != null)
                    SettingsSyncStatusView(getContextNn()).apply { setSyncDate(lastSyncDate) }
                else null
            )
        }

    // 1075 is the request code of the language settings screen
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = when (requestCode) {
        // On return from the language screen, the library localization is refreshed before the
        // base handling runs. Every other request code goes straight to the base.
        BaseActivity.LANGUAGE_SETTINGS_REQUEST -> {
            Initializer.getInstance().globalModel.updateLibLocalization()
            super.onResult(requestCode, resultCode, data)
        }

        else -> super.onResult(requestCode, resultCode, data)
    }

    private val selectedLanguageName: String
        get() {
            // `!!` throws if the global preferences are unavailable. The name shown is the
            // langName of the language stored in them.
            val prefs = Utility.getGlobalPref()!!
            val language = SharedPrefsUtils.getLanguage(prefs)
            return language.langName
        }

    private fun showLanguages() = WindowManager.showSettings(getActivityNn(), WindowManager.ScreenType.LANGUAGE_SETTINGS, BaseActivity.LANGUAGE_SETTINGS_REQUEST, ScreenParams(WindowManager.ScreenType.PREFERENCES_SETTINGS))

    private fun showUserSettings() {
        try {
            // Opens the edit screen for the logged-in client under USER_SETTINGS_REQUEST. Any
            // exception is logged rather than propagated out of the click handler.
            WindowHelper.openEntityEdit(getContextNn(), dataModel.gm.loggedClient, BaseActivity.USER_SETTINGS_REQUEST, false)
        } catch (e: Exception) {
            Logger.log(context, e)
        }
    }

    private fun switchSpace() {
        try {
            Logger.clsLog("switch space pressed")
            // The two boolean extras tell LoginActivity to show space selection and to animate the
            // transition. The activity is started from the host activity, so the result arrives
            // there under SYNC_SWITCH_SPACE_REQUEST.
            val intent = Intent(context, LoginActivity::class.java)
                .putExtra("SHOW_SELECT_SPACE", true)
                .putExtra("INTENT_PARAM_ACTIVITY_ANIMATION", true)
            getActivityNn().startActivityForResult(intent, BaseActivity.SYNC_SWITCH_SPACE_REQUEST)
        } catch (e: Exception) {
            Logger.log(context, e)
        }
    }

    private fun showGestureCommands() = WindowManager.showSettings(getActivityNn(), WindowManager.ScreenType.ACCESSIBILITY_SETTINGS, BaseActivity.GESTURE_SETTINGS_REQUEST, ScreenParams(WindowManager.ScreenType.ACCESSIBILITY_SETTINGS))

    private fun showNotificationSettings() = WindowManager.showSettings(getActivityNn(), WindowManager.ScreenType.NOTIFICATION_SETTINGS, BaseActivity.NOTIFICATION_SETTINGS_REQUEST, ScreenParams(WindowManager.ScreenType.NOTIFICATION_SETTINGS))

    private fun showPreferencesSettings() = WindowManager.showSettings(getActivityNn(), WindowManager.ScreenType.PREFERENCES_SETTINGS, 1064, ScreenParams(WindowManager.ScreenType.PREFERENCES_SETTINGS))

    private fun showDefaultValues() = WindowManager.showSettings(getActivityNn(), WindowManager.ScreenType.DEFAULT_VALUES_SETTINGS, 0, ScreenParams(WindowManager.ScreenType.DEFAULT_VALUES_SETTINGS))

    private fun signOut() {
        // The lambda passed to show clears this fragment's data model.
        val fragment = SignOutDialogFragment()
        fragment.show(
                Utility.scanForContextActivity(context).supportFragmentManager,
                BaseDialogFragment.TAG
        ) { dataModel.cleanData() }
    }

    private fun showAboutScreen() {
        try {
            // Started without a request code, so no result comes back to onResult.
            val intent = Intent(context, AboutActivity::class.java)
            getActivityNn().startActivity(intent)
        } catch (e: Exception) {
            Logger.log(context, e)
        }

    }

    /**
     * Counts the notification switches that are on out of the three checked. With reminders on,
     * call notifications off and stored app notifications on, count is 2 of 3, giving "2 "
     * followed by the localized "turned on" suffix. All three on, or none on, map to the fixed
     * on/off strings instead.
     */
    private fun getNotificationDescription(model: GlobalModel): String {
        var count = 0
        var allPossibleCount = 0

        // Each call counts one possible notification and, when its flag is set, one enabled
        // notification, so allPossibleCount always equals the number of calls below.
        fun addNotification(notificationSet: Boolean) {
            allPossibleCount++
            if (notificationSet) {
                count++
            }
        }

        addNotification(model.uptimeSettingsRepo.reminderSettings)
        addNotification(model.getUptimeSettingsRepo().showCallNotificationSettings)
        addNotification(model.uptimeSettingsRepo.storedAppNotificationsSettings)

        // The all-on check comes first, so the partial-count text appears only when between one
        // and two of the three switches are on.
        return when {
            count == allPossibleCount -> GetLang.strById(R.string.lng_settings_notifications_turned_on)
            count == 0 -> GetLang.strById(R.string.lng_settings_notifications_turned_off)
            else -> "$count ${GetLang.strById(R.string.lng_settings_postfix_notifications_turned_on)}"
        }
    }

    private val accessibilityDescription: String get() {
        val isShakeToReportEnabled = PreferencesUtils.isShakeToCreateActivityEnabled()
        val isVoiceCommandEnabled = voiceCommandsOption

        // Both features enabled picks the combined string. Otherwise voice commands are checked
        // before shake-to-report, and the fallback means neither is enabled.
        return GetLang.strById(when {
            isShakeToReportEnabled && isVoiceCommandEnabled -> R.string.lng_settings_all_accessibility_turned_on
            isVoiceCommandEnabled -> R.string.lng_settings_voice_commands_turned_on
            isShakeToReportEnabled -> R.string.lng_settings_shake_actions_turned_on
            else -> R.string.lng_settings_no_accessibility_turned_on
        })
    }

    /**
     * Used both when the row is built and after each toggle, so the text matches the sync
     * manager's current background-sync flag.
     */
    private fun getSyncDescription(model: GlobalModel): String =
        GetLang.strById(
                if (model.syncManager!!.isBackgroundSyncEnabled)
                    R.string.lng_settings_auto_sync_on
                else
                    R.string.lng_settings_auto_sync_off
        )

    private fun onSyncSettingsCheckChange(item: SettingPhoto) {
        val globalModel = Initializer.getInstance().globalModel
        val syncManager = globalModel.syncManager
        // The analytics change is logged only when the requested state differs from the stored
        // one, or when there is no sync manager, so a check event that repeats the current state
        // is not recorded.
        if (syncManager == null || syncManager.isBackgroundSyncEnabled != item.isChecked) {
            Analytics.instance?.logChangeView(
                AnalyticsProperties.Screen.SettingsSync,
                if (item.isChecked) AnalyticsProperties.ScreenType.On else AnalyticsProperties.ScreenType.Off
            )
        }

        // The new state is stored first, then the description is rebuilt from it, so the row text
        // reflects what the sync manager now holds.
        globalModel.syncManager!!.setIsBackgroundSyncEnabled(item.isChecked)
        item.description(getSyncDescription(globalModel))
    }
}
