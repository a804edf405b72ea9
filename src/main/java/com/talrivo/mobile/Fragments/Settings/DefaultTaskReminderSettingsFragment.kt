/*
 * Shows the default task reminder settings held in DefaultValuesSettingsModel. The day-offset row
 * is always shown, and the time-in-day row appears only when the offset's value differs from
 * NoReminder's. Each row shows its current label and, when tapped, opens the matching settings
 * screen through WindowManager. The same screen type is passed both directly and inside
 * ScreenParams.
 */
package com.talrivo.mobile.Fragments.Settings

import android.view.ViewGroup

import com.talrivo.libpipeliner.services.domain.reminder.ReminderTaskDayOffset
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Settings.DefaultValuesSettingsModel
import com.talrivo.mobile.Elements.Settings.SettingPhoto
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.GetLang

class DefaultTaskReminderSettingsFragment : SettingsFragmentBase<DefaultValuesSettingsModel>() {
    override fun getModelClass(): Class<DefaultValuesSettingsModel> {
        return DefaultValuesSettingsModel::class.java
    }

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_settings_reminder)

    override fun getSettingItems(): Array<ViewGroup> {
        // The rows are collected in a mutable list so the second one can be added conditionally.
        // The list is then converted to the array the base class expects.
        return mutableListOf<ViewGroup>().apply {
            with(dataModel) {
                add(
                    SettingPhoto(getContextNn())
                        .name(R.string.lng_settings_default_reminder_day_offset)
                        .description(defaultReminder.taskDefaultDayOffsetLabel)
                        .setPhoto(R.drawable.icon_notifications_blue)
                        .clickListener {
                            showDayOffset()
                        })

                // The check compares the underlying values rather than the objects themselves.
                // When the stored offset has NoReminder's value, the returned array holds one row
                // instead of two.
                if (defaultReminder.taskDefaultDayOffsetDay.value != ReminderTaskDayOffset.NoReminder.value) {
                    add(
                        SettingPhoto(getContextNn())
                            .name(R.string.lng_settings_default_reminder_timein_day)
                            .description(defaultReminder.taskDefaultTimeInDayLabel)
                            .setPhoto(R.drawable.icon_duration_blue)
                            .clickListener {
                                showTimeInDay()
                            })
                }

            }
        }.toTypedArray()
    }

    /**
     * Both launchers pass the same flags value, and only the screen type differs between them.
     */
    private fun showDayOffset() {
        WindowManager.showSettings(
            getActivityNn(),
            WindowManager.ScreenType.DEFAULT_TASK_REMINDER_DAYOFFSET,
            // settings screen flags
            1064,
            ScreenParams(WindowManager.ScreenType.DEFAULT_TASK_REMINDER_DAYOFFSET)
        )
    }

    private fun showTimeInDay() {
        WindowManager.showSettings(
            getActivityNn(),
            WindowManager.ScreenType.DEFAULT_TASK_REMINDER_TIMEINDAY,
            1064,
            ScreenParams(WindowManager.ScreenType.DEFAULT_TASK_REMINDER_TIMEINDAY)
        )
    }

    override fun addDividers(): Boolean = false
}
