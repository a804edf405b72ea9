/*
 * A date-time form field that edits one reminder. It takes the first ReminderItem from its
 * drop-down data, shows the reminder's status as a label and text, and writes picker confirmations
 * and deletions back to that item. refreshDate renders from the shared reminderItem and reminder
 * fields, which setItems fills, and does nothing until they are set. Its own setLabel is empty, so
 * only refreshDate's direct super.setLabel call changes the label.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentReminder;
import com.talrivo.libpipeliner.entity.bases.Reminder;
import com.talrivo.libpipeliner.entity.bases.ReminderStatus;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ReminderItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FormReminder extends DateTimePicker {

    /**
     * Both stay null until setItems receives a non-empty list; a later null or empty list leaves
     * the previous pair in place.
     */
    Reminder reminder;
    ReminderItem reminderItem;

    public FormReminder(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Only the first item is used, and it must be a ReminderItem or the cast throws.
     */
    protected void setItems(List<CheckedItem> items) {
        Date date = null;

        if (items != null && !items.isEmpty()) {
            reminderItem = (ReminderItem) items.get(0);
            reminder = reminderItem.getEntity();
            date = reminderItem.getDateForPicker();

            // The clear and delete buttons show only while the item holds a reminder.
            boolean isClearButtonVisible = !reminderItem.hasNoReminder();
            setIsClearButtonVisible(isClearButtonVisible);
            setShowDeleteButton(isClearButtonVisible);
        }
        // With no items, the date is null and the picker is cleared.
        setDateTime(date);
    }

    /**
     * Reloads the strategy's data, then re-reads the items through runAfterRefresh so the field
     * picks up the added reminder.
     */
    protected void refreshAfterAdd() {
        getDataStrategy().refreshData();
        runAfterRefresh();
    }

    @Override
    public void runAfterRefresh() {
        super.runAfterRefresh();

        // Only a drop-down strategy supplies items; any other strategy leaves the field as it was.
        if (getDataStrategy() != null && getDataStrategy() instanceof DropDownStrategy) {
            setItems(((DropDownStrategy) getDataStrategy()).getItems());
        }
    }

    protected WindowManager.LookupScreenType getScreenID() {
        return WindowManager.LookupScreenType.EDIT_FORM_APPOINTMENT_REMINDERS_SETTINGS;
    }

    @Override
    protected void deleteButtonClickHandler() {

        // The item is dismissed before the picker is cleared and redrawn, so refreshDate renders
        // whatever status the dismissal leaves.
        if (reminderItem != null) {
            reminderItem.dismissReminder();
        }
        setDateTime(null);
        refreshDate();
        raiseOnElementValueChange();

        // The external delete listener runs last, after the value-change event.
        if (deleteListener != null) {
            deleteListener.onDelete();
        }
    }

    @Override
    protected void onDateTimeConfirmed() {

        // A confirmed empty picker dismisses the reminder; otherwise the chosen date becomes the
        // reminder time. The item is updated before the base handling runs.
        if (reminderItem != null) {
            Date dateValue = getDateTimeFromPickers();
            if (dateValue == null) {
                reminderItem.dismissReminder();
            } else {
                reminderItem.setTaskReminder(dateValue);
            }
        }
        super.onDateTimeConfirmed();
    }

    @Override
    protected String getEmptyStringValue() {
        return GetLang.strById(R.string.lng_Task_Reminder_Separator);
    }

    @Override
    protected void refreshDate() {
        // Nothing is rendered until setItems has supplied both an item and its entity.
        if (reminderItem == null || reminder == null) {
            return;
        }

        String label = getEmptyStringValue();
        String text = null;
        ReminderStatus reminderStatus = reminder.getStatus();

        // NoReminder matches no case, so the label stays the empty-string resource and the text
        // stays null.
        switch (reminderStatus) {
            case Snoozed:
                label = reminderItem.getValue();
                Date date = reminder.getDate();
                text = String.format("%s, %s", TimeUtils.getLongFormattedDate(date, TimeZone.getDefault()),
                        TimeUtils.getFormattedTime(date, TimeZone.getDefault()));
                break;

            case Active:
                label = reminderItem.getValue();
                editTextLayout.setHintTextAppearance(R.style.enhanced_field_text_red600);
                Date currentDate = new Date();
                // Milliseconds since the reminder date, turned into seconds below: a reminder due
                // 90000 ms ago passes 90.
                long diff = currentDate.getTime() - reminder.getDate().getTime();

                text = TimeUtils.getTimeBeforeOffsetString(diff / 1000);
                break;

            case Scheduled:
                // Appointment reminders show their stored offset followed by the "before" text;
                // other activities show the picker's formatted date.
                if (reminder.getActivity() instanceof Appointment) {
                    text = String.format("%s %s", TimeUtils.getTimeBeforeOffsetString(((AppointmentReminder) reminder).getOffset().getValue()),
                            GetLang.strById(R.string.lng_time_offset_before));
                } else {
                    text = getDateInternal();
                }
                break;
        }

        // super is called because this class's own setLabel does nothing.
        super.setLabel(label);
        inputTextValue = text;
        setupFieldValue();
        setTextColors();

        boolean isClearButtonVisible = reminderStatus != ReminderStatus.NoReminder;
        setIsClearButtonVisible(isClearButtonVisible);
        setShowDeleteButton(isClearButtonVisible);
    }

    /**
     * Base colours are applied first, then an Active reminder overrides the hint style, the text
     * style and the hint colour with red.
     */
    @Override
    protected void setTextColors() {
        super.setTextColors();
        if (reminderItem == null || reminder == null) {
            return;
        }

        if (reminder.getStatus() == ReminderStatus.Active) {
            editTextLayout.setHintTextAppearance(R.style.enhanced_field_text_red600);
            Utility.setTextAppearance(editTextInput, R.style.enhanced_field_text_red600);
            editTextInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.colorRed600));
        }
    }

    @Override
    public void setLabel(String label) {

    }
}
