/*
 * Opens an editable date-time picker for the task's reminder. Deleting the date clears the
 * reminder, and confirming a date sets it; either way the strategy then saves and reloads.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ReminderCardViewStrategy
import com.talrivo.mobile.Elements.Forms.DateTimePicker

class TaskReminderElement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ReminderOverviewElement(context, attrs, defStyleAttr) {

    private var dateTimePicker: DateTimePicker? = null

    override fun onViewClick() {
        // Without a strategy nothing happens; a strategy that is not a ReminderCardViewStrategy
        // makes the cast throw.
        strategy ?: return
        val strategy = (strategy as ReminderCardViewStrategy)
        dateTimePicker = DateTimePicker(context, null).apply {
            setIsEditable(true)
            // The clear button is hidden when there is no reminder.
            setIsClearButtonVisible(!strategy.hasNoReminder())
            setDateTime(strategy.reminderItem.dateForPicker)

            setOnOnDeleteButtonClickListener {
                strategy.dismissReminder()
                strategy.saveAndReload()
            }
            setOnDateConfirmListener {
                // Reads the confirmed value through the picker stored in the field.
                strategy.setReminder (this@TaskReminderElement.dateTimePicker?.dateTime)
                strategy.saveAndReload()
            }
        }
        dateTimePicker?.show()
    }
}
