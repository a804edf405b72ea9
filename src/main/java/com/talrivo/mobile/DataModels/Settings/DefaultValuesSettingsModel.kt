/*
 * Turns the stored default values for reminders, appointment duration and task due date into
 * labelled, checkable list items for a settings screen, and writes the user's choice back. Getters
 * read the current defaults from serviceContainer.reminderManager or
 * serviceContainer.clientSettings. They wrap every constant of the matching enum through
 * getWrappedItem, which picks a text formatter from a class token and marks the constant equal to
 * the current value. Setters assign the chosen enum back to the same property. The inner
 * DefaultReminder gathers the task-reminder day offset and time of day behind the same formatters.
 */
package com.talrivo.mobile.DataModels.Settings

import android.content.Context

import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.bases.ReminderStatus
import com.talrivo.libpipeliner.services.domain.client.DefaultAppointmentDuration
import com.talrivo.libpipeliner.services.domain.client.DefaultTaskDueDateOffset
import com.talrivo.libpipeliner.services.domain.reminder.ReminderDateOffset
import com.talrivo.libpipeliner.services.domain.reminder.ReminderTaskDateOffset
import com.talrivo.libpipeliner.services.domain.reminder.ReminderTaskDayOffset
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.ApplicationSettingsModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils

class DefaultValuesSettingsModel(context: Context) : ApplicationSettingsModel(context) {

    /**
     * Created once per model, and as an inner class it reads and writes through this model's
     * serviceContainer.
     */
    val defaultReminder: DefaultReminder = DefaultReminder()

    /**
     * Builds one item per ReminderDateOffset constant in enum order, so the list length always
     * equals the number of constants.
     */
    override fun getAppointmentTimeSteps(reminderOffset: ReminderDateOffset?): List<CheckedItemWithPhoto<*>> {
        val array = ArrayList<CheckedItemWithPhoto<*>>()
        for (offset in ReminderDateOffset.values()) {
            // -42 matches no offset, so no item is marked as selected
            array.add(getWrappedItem(offset.value, if (reminderOffset == null) -42 else reminderOffset.value, Appointment::class.java))
        }
        return array
    }

    override fun getSavedAppointmentTimeSteps(): List<CheckedItemWithPhoto<*>> {
        val entity = entityData as Appointment
        val rem = entity.getAppointmentReminder(Initializer.getInstance().globalModel.loggedClient)
        // A snoozed reminder is passed as null, so no offset is shown as checked for it even
        // though rem.offset exists.
        return getAppointmentTimeSteps(if (rem.status == ReminderStatus.Snoozed) null else rem.offset)
    }

    override fun getAppointmentDefaultTimeSteps(): List<CheckedItemWithPhoto<*>> {
        // Same list as the per-appointment one, but the checked item is the account-wide default
        // offset.
        return getAppointmentTimeSteps(serviceContainer.reminderManager.defaultAppointmentOffset)
    }
    @Throws(RemoteLoadException::class)
    override fun setAppointmentDefaultTimeSteps(reminderDateOffset: ReminderDateOffset) {
        serviceContainer.reminderManager.defaultAppointmentOffset = reminderDateOffset
    }

    @Throws(RemoteLoadException::class)
    override fun setTaskDefaultTimeSteps(reminderTaskDateOffset: ReminderTaskDateOffset) {
        serviceContainer.reminderManager.defaultTaskOffset = reminderTaskDateOffset
    }
    override fun getAppointmentDefaultTimeStep(): String {
        val reminderDateOffset = serviceContainer.reminderManager.defaultAppointmentOffset
        // Unlike the list getters, returns only the display text of the current default, not a
        // list.
        return getAppointmentOffsetFormattedString(reminderDateOffset.value)
    }

    override fun getTaskDefaultTimeStep(): String {
        val reminderTaskDateOffset = serviceContainer.reminderManager.defaultTaskOffset
        return getTaskOffsetFormattedString(reminderTaskDateOffset.value)
    }

    private fun getAppointmentOffsetFormattedString(enumValue: Int): String {
        // Any negative value means no reminder, so -1 shows the no-reminder text and every other
        // value is formatted as a time before the appointment.
        return if (enumValue <= -1) noReminderString else TimeUtils.getTimeBeforeOffsetString(enumValue.toLong())
    }

    private fun getReminderTaskDayOffsetFormattedString(value: Int): String {
        val off = ReminderTaskDayOffset.getItem(value)
        // Non-text branches return a resource id rather than a String, so str is typed Any and the
        // check below picks the path.
        val str = when (off) {
            ReminderTaskDayOffset.SameAsDueDate -> GetLang.strById(R.string.lng_default_reminder_sameas_duedate)
            ReminderTaskDayOffset.OneDayBefore -> GetLang.strById(R.string.lng_default_reminder_day_before)
            ReminderTaskDayOffset.TwoDaysBefore,
            ReminderTaskDayOffset.ThreeDaysBefore -> R.string.lng_default_reminder_days_before
            ReminderTaskDayOffset.OneWeekBefore -> GetLang.strById(R.string.lng_default_reminder_week_before)
            ReminderTaskDayOffset.NoReminder -> noReminderString
        }

        // Branches that already resolved a String are returned as they are.
        return if (str is String) {
            str
        } else {
            // Prefixes the shared resource text with the offset's value, so TwoDaysBefore renders
            // as its value followed by the shared days-before text.
            String.format("%d %s", off!!.value, GetLang.strById(str as Int))
        }
    }

    private val noReminderString: String
        get() = GetLang.strById(R.string.lng_reminder_noReminder)

    private fun getTaskOffsetFormattedString(enumValue: Int): String {
        // Same negative-means-none rule as the appointment formatter, but non-negative values are
        // formatted as a time of day.
        return if (enumValue <= -1) noReminderString else TimeUtils.getTimeOfDayOffsetString(enumValue)
    }

    private fun getReminderIcon(enumValue: Int): Int {
        // Only exactly -1 gets the no-reminder icon, so items from enums without a -1 constant all
        // get the reminder-set icon.
        return if (enumValue == -1) R.drawable.icon_reminder_no_item else R.drawable.icon_reminder_set_item
    }

    override fun getAppointmentDefaultDuration(): String {
        // The stored value is divided by 60 before formatting, so a stored 3600 is passed as 60.
        return TimeUtils.getTimeFromAppointmentDuration(serviceContainer.clientSettings.defaultAppointmentDuration.value / 60L)
    }

    protected override fun getTimeFromAppoDuration(enumValue: Int): String {
        return TimeUtils.getTimeFromAppointmentDuration(enumValue.toLong() / 60L)
    }

    /**
     * defaultEnumValue only decides which item is checked, and clazz only decides which formatter
     * builds the label.
     */
    private fun getWrappedItem(enumValue: Int, defaultEnumValue: Int, clazz: Class<*>): CheckedItemWithPhoto<*> {
        val str: String

        // Task and ReminderTaskDateOffset share the time-of-day formatter.
        if (clazz === Task::class.java || clazz == ReminderTaskDateOffset::class.java) {
            str = getTaskOffsetFormattedString(enumValue)
        } else if (clazz === Appointment::class.java) {
            str = getAppointmentOffsetFormattedString(enumValue)
        } else if (clazz === ReminderTaskDayOffset::class.java) {
            str = getReminderTaskDayOffsetFormattedString(enumValue)
        }
        else if (clazz === DefaultAppointmentDuration::class.java) {
            str = getTimeFromAppoDuration(enumValue)
        }
        else if (clazz === DefaultTaskDueDateOffset::class.java) {
            str = getTimeFromTaskDueDate(enumValue)
        }
        else {
            // An unrecognised class gives an empty label, but the item is still built with its id,
            // checked state and icon.
            str = ""
        }

        // The item id is the enum value as text, so a value of 30 gets id "30" and is checked only
        // when the current default is also 30.
        return CheckedItemWithPhoto<DisplayableItem>("" + enumValue, str,
                defaultEnumValue == enumValue, getReminderIcon(enumValue))
    }

    override fun getAppointmentDefaultDurationSteps(): List<CheckedItemWithPhoto<*>> {
        // Read once before the loop, so every item is compared against the same current duration.
        val curDuration = serviceContainer.clientSettings.defaultAppointmentDuration
        val array = ArrayList<CheckedItemWithPhoto<*>>()
        for (duration in DefaultAppointmentDuration.values()) {
            array.add(getWrappedItem(duration.value, curDuration.value, DefaultAppointmentDuration::class.java))
        }

        return array
    }


    @Throws(RemoteLoadException::class)
    override fun setAppointmentDefaultDuration(offset: DefaultAppointmentDuration) {
        serviceContainer.clientSettings.defaultAppointmentDuration = offset
    }

    override fun getTaskDefaultDueDate(): String {
        val dateOffset = serviceContainer.clientSettings.defaultTaskDueDateOffset

        return getTimeFromTaskDueDate(dateOffset.value)
    }

    protected override fun getTimeFromTaskDueDate(enumValue: Int) : String {
        // Integer division by 86400 gives whole days, so 172800 becomes 2 and any remainder below
        // a day is dropped.
        return TimeUtils.getTaskDueDateOffsetString(enumValue.toLong() / 86400)
    }

    @Throws(RemoteLoadException::class)
    override fun setTaskDefaultDueDate(offset: DefaultTaskDueDateOffset) {
        serviceContainer.clientSettings.defaultTaskDueDateOffset = offset
    }

    /**
     * Same shape as the duration list, but checks against the current default task due-date
     * offset.
     */
    override fun getTaskDefaultDueDateSteps(): List<CheckedItemWithPhoto<*>> {
        val curDuration = serviceContainer.clientSettings.defaultTaskDueDateOffset
        val array = ArrayList<CheckedItemWithPhoto<*>>()
        for (duration in DefaultTaskDueDateOffset.values()) {
            array.add(getWrappedItem(duration.value, curDuration.value, DefaultTaskDueDateOffset::class.java))
        }

        return array
    }

    inner class DefaultReminder {
        fun getDefaultReminderUserFriendlyLabel(): String {
            val days = taskDefaultDayOffsetDay
            // With NoReminder the label is just the no-reminder text, without a trailing time of
            // day.
            val taskOffset = if (days == ReminderTaskDayOffset.NoReminder)
                ""
            else
                ", " + taskDefaultTimeInDayLabel

            // Otherwise it joins day and time, such as the day-before text, a comma and the
            // formatted time of day.
            return taskDefaultDayOffsetLabel + taskOffset
        }

        val taskDefaultTimeInDayLabel: String
            get() {
                val day = this.taskDefaultTimeInDay
                return getTaskOffsetFormattedString(day.value)
            }

        val taskDefaultTimeInDayValues: List<CheckedItemWithPhoto<*>>
            get() {
                val offset = serviceContainer.reminderManager.defaultTaskOffset
                // Passes each constant's javaClass as the class token, so getWrappedItem picks the
                // task time-of-day formatter for these items.
                return ReminderTaskDateOffset.values().map{ item -> getWrappedItem(item.value, offset.value, item.javaClass)}
            }

        /**
         * Reads reminderManager on every access without caching, so after a setter runs the next
         * read returns the new value.
         */
        val taskDefaultTimeInDay: ReminderTaskDateOffset
            get() = serviceContainer.reminderManager.defaultTaskOffset

        @Throws(RemoteLoadException::class)
        fun setTaskDefaultTimeInDay(value: ReminderTaskDateOffset) {
            serviceContainer.reminderManager.defaultTaskOffset = value
        }

        val taskDefaultDayOffsetLabel: String
            get() {
                val day = this.taskDefaultDayOffsetDay
                // Goes through the day-offset formatter, which handles the multi-day and
                // no-reminder cases.
                return getReminderTaskDayOffsetFormattedString(day.value)
            }

        val taskDefaultDayOffsetValues: List<CheckedItemWithPhoto<*>>
            get() {
                val offset = serviceContainer.reminderManager.defaultTaskDayOffset
                // The class token here selects the day-offset formatter, and the checked item
                // follows the stored day offset.
                return ReminderTaskDayOffset.values().map{ item -> getWrappedItem(item.value, offset.value, item.javaClass)}
            }

        val taskDefaultDayOffsetDay: ReminderTaskDayOffset
            get() = serviceContainer.reminderManager.defaultTaskDayOffset

        /**
         * Changes only the day part; the time of day is kept apart under defaultTaskOffset.
         */
        @Throws(RemoteLoadException::class)
        fun setTaskDefaultDayOffsetDay(value: ReminderTaskDayOffset) {
            serviceContainer.reminderManager.defaultTaskDayOffset = value
        }
    }
}
