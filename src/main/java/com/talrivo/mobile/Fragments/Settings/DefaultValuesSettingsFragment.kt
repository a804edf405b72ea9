/*
 * Builds the default-values settings page as a fixed array of six rows. An appointment header
 * comes first, followed by reminder and duration rows, then a task header followed by reminder and
 * due-date rows. Each clickable row shows its current value from DefaultValuesSettingsModel and
 * opens its own settings screen through WindowManager. Each launcher passes the same screen type
 * both directly and inside ScreenParams.
 */
package com.talrivo.mobile.Fragments.Settings

import android.view.ViewGroup

import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Settings.DefaultValuesSettingsModel
import com.talrivo.mobile.Elements.Settings.SettingGroup
import com.talrivo.mobile.Elements.Settings.SettingPhoto
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.GetLang

class DefaultValuesSettingsFragment : SettingsFragmentBase<DefaultValuesSettingsModel>() {
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_settings_default_values)

    /**
     * Array order is display order, and the two SettingGroup headers split it into appointment
     * rows and task rows. The appointment header hides both dividers, while the task header turns
     * on the first one.
     */
    override fun getSettingItems(): Array<ViewGroup> = this.dataModel.let {
        // The task reminder label is produced by a DefaultReminder created from the model each
        // time the rows are built. The due-date name joins two localized strings with a single
        // space.
        arrayOf(
            SettingGroup(getContextNn())
                .groupText(R.string.lng_entity_plural_Appointment_one)
                .dividersVisibility(false, false),
            SettingPhoto(getContextNn())
                .name(R.string.lng_settings_reminder)
                .description(it.appointmentDefaultTimeStep)
                .setPhoto(R.drawable.icon_notifications_blue)
                .clickListener {
                    showAppointmentDefaultTimeSteps()
                },
            SettingPhoto(getContextNn())
                .name(R.string.lng_settings_duration)
                .description(it.appointmentDefaultDuration)
                .setPhoto(R.drawable.icon_duration_blue)
                .clickListener {
                    showAppointmentDefaultDuration()
                },
            SettingGroup(getContextNn())
                .groupText(R.string.lng_entity_plural_Task_one)
                .dividersVisibility(true, false),
            SettingPhoto(getContextNn())
                .name(R.string.lng_settings_reminder)
                .description(it.DefaultReminder().getDefaultReminderUserFriendlyLabel())
                .setPhoto(R.drawable.icon_notifications_blue)
                .clickListener {
                    showTasksDefaultTimeSteps()
                },
            SettingPhoto(getContextNn())
                .name("${GetLang.strById(R.string.lng_settings_due_date)} ${GetLang.strById(R.string.lng_settings_due_date_descr)}")
                .description(it.taskDefaultDueDate)
                .setPhoto(R.drawable.icon_due_date_blue)
                .clickListener {
                    showTasksDefaultDueDate()
                }
        )
    }

    private fun showAppointmentDefaultTimeSteps() {
        WindowManager.showSettings(
            getActivityNn(),
            WindowManager.ScreenType.APPOINTMENT_REMINDERS_SETTINGS,
            // settings screen flags
            1064,
            ScreenParams(WindowManager.ScreenType.APPOINTMENT_REMINDERS_SETTINGS)
        )
    }

    /**
     * Unlike the other three launchers, this one passes 0 as the flags argument instead of 1064.
     */
    private fun showTasksDefaultTimeSteps() {
        WindowManager.showSettings(
            getActivityNn(),
            WindowManager.ScreenType.DEFAULT_TASK_REMINDER_SETTINGS,
            0,
            ScreenParams(WindowManager.ScreenType.DEFAULT_TASK_REMINDER_SETTINGS)
        )
    }

    private fun showTasksDefaultDueDate() {
        WindowManager.showSettings(
            getActivityNn(),
            WindowManager.ScreenType.TASK_DEFAULT_DUE_DATE_SETTINGS,
            1064,
            ScreenParams(WindowManager.ScreenType.TASK_DEFAULT_DUE_DATE_SETTINGS)
        )
    }

    private fun showAppointmentDefaultDuration() {
        WindowManager.showSettings(
            getActivityNn(),
            WindowManager.ScreenType.APPOINTMENT_DURATION_SETTINGS,
            1064,
            ScreenParams(WindowManager.ScreenType.APPOINTMENT_DURATION_SETTINGS)
        )
    }

    override fun addDividers(): Boolean = false

    override fun getModelClass(): Class<DefaultValuesSettingsModel> {
        return DefaultValuesSettingsModel::class.java
    }

}
