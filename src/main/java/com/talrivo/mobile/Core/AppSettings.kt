/*
 * Stores app settings as strings through the token manager's application-setting store and exposes
 * them as typed properties. Booleans are written as "1" or "0" and read as true when missing or
 * empty. Enums are stored by name and parsed with valueOf, with a fallback when the text is empty
 * or not a constant name. getOr and set give plain string access for the string properties.
 */
package com.talrivo.mobile.Core

import android.text.TextUtils
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talrivo.libpipeliner.token.TokenManagerInterface
import com.talrivo.mobile.R

class AppSettings(val manager: TokenManagerInterface) {

    /**
     * Each tab style has a numeric value and a label string, and the icon property supplies its
     * preview drawable.
     */
    enum class TabSettingsType(val value: Int, @StringRes val textRes: Int) {
        Icon(0, R.string.lng_settings_tabs_icons_only),
        Text(1, R.string.lng_settings_tabs_text_only),
        IconAndText(2, R.string.lng_settings_tabs_icons_and_text);

        @get:DrawableRes
        val icon: Int
            get() = when (this) {
                Icon -> R.drawable.icon_only_icon_blue
                Text -> R.drawable.icon_only_text_blue
                IconAndText -> R.drawable.icon_text_icon_blue
            }
    }

    private val lastPreviewScreenKey = "lastPreviewScreenKey"
    private val lastPreviewOpptyPipelineKey = "lastPreviewOpptyPipeline"
    private val pincodeKey = "PINCODE_SETTINGS"
    private val reminderKey = "REMINDER_SETTINGS"
    private val callNotifyKey = "SHOW_CALL_NOTIFY_SETTINGS"
    private val appNotificationsKey = "APP_NOTIFICATIONS_SETTINGS"
    private val tabsKeys = "TAB_SETTINGS"

    /**
     * A missing or empty setting reads as Text. A stored name that is not a constant makes valueOf
     * throw, which is logged and also yields Text.
     */
    var tabSettings: TabSettingsType?
        get() = try {
            manager.getApplicationSetting(tabsKeys).let {
                if(it.isNullOrEmpty()) TabSettingsType.Text
                else TabSettingsType.valueOf(it)
            }
        } catch (e: Exception) {
            Log.d("Settings", """
             TAB_SETTINGS load error
             ${e.message}
             """.trimIndent())
            TabSettingsType.Text
        }
        set(value) {
            // Assigning null is ignored, so the previous choice stays stored.
            if(value == null) return
            try {
                manager.setApplicationSetting(tabsKeys, value.name)
            } catch (e: Exception) {
                Log.e("Settings", """
     TAB_SETTINGS set error
     ${e.message}
     """.trimIndent())
            }
        }

    /**
     * Defaults to on: an unset or empty value reads as true, otherwise only "1" does, so "0" or
     * "true" read as false.
     */
    var showCallNotificationSettings: Boolean
        get() {
            val value = manager.getApplicationSetting(callNotifyKey)

            return TextUtils.isEmpty(value) || value == "1"
        }
        set(value) = manager.setApplicationSetting(callNotifyKey, if (value) "1" else "0")

    /**
     * Uses the same "1"/"0" encoding and default-on rule as showCallNotificationSettings.
     */
    var storedAppNotificationsSettings: Boolean
        get() {
            val value = manager.getApplicationSetting(appNotificationsKey)

            return TextUtils.isEmpty(value) || value == "1"
        }
        set(value) = manager.setApplicationSetting(appNotificationsKey, if (value) "1" else "0")

    var reminderSettings: Boolean
        get() {
            val value = manager.getApplicationSetting(reminderKey)

            return TextUtils.isEmpty(value) || value == "1"
        }
        set(value) {
            manager.setApplicationSetting(reminderKey, if (value) "1" else "0")
        }

    var lastPreviewOpptyPipeline: String
        get() = getOr(lastPreviewOpptyPipelineKey, "")
        set(opptyPipeline) {
            set(lastPreviewOpptyPipelineKey, opptyPipeline)
        }

    var pincodeSettings: String
        get() = getOr(pincodeKey, "")
        set(value) {
            set(pincodeKey, value)
        }

    /**
     * Null is written as "", which valueOf rejects on read, so a cleared screen reads back as
     * null.
     */
    var lastPreviewScreen: WindowManager.PreviewScreenType?
        get() = getOr(lastPreviewScreenKey, "").let {
            try {
                WindowManager.PreviewScreenType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            manager.setApplicationSetting(lastPreviewScreenKey, value?.name ?: "")
        }

    /**
     * Null and empty stored values both return defaultValue, so an empty setting cannot be told
     * apart from an unset one.
     */
    fun getOr(key: String, defaultValue: String): String {
        val `val` = manager.getApplicationSetting(key)
        return if (`val`.isNullOrEmpty()) defaultValue else `val`
    }

    fun set(key: String, value: String) {
        manager.setApplicationSetting(key, value)
    }
}
