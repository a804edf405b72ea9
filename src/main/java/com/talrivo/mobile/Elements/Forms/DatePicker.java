/*
 * Date-only variant of DateTimePicker. Only the date dialog opens, its listener alone updates the
 * field, and the value and text come from the date dialog without any time part from the time
 * dialog.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Dialogs.DateTimePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class DatePicker extends DateTimePicker {

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Date getDateTime() {
        // Empty text means the value was cleared, so the result is null. Otherwise the date
        // dialog's own date is used instead of merging it with the time dialog.
        if (TextUtils.isEmpty(editTextInput.getText())) {
            return null;
        }
        return datePickerDialog.getDateTime();
    }

    @Override
    protected String getDateInternal() {
        return datePickerDialog.getDateTimeInString();
    }

    @Override
    protected void showFirst() {
        datePickerDialog.showDialogs();
    }

    @Override
    protected void showSecond() {
    }

    @Override
    protected void setOnChangeListener() {
        // The time dialog's listener is removed, so only date confirmations change the field.
        timePickerDialog.setOnChangeListener(null);
        datePickerDialog.setOnChangeListener(new DateTimePickerDialog.OnChangeListener() {
            @Override
            public void onDateChanged(DateTimePickerDialog picker, int year, int month, int dayOfMonth) {
            }

            @Override
            public void onTimeChanged(DateTimePickerDialog picker, int hour, int minute) {
            }

            @Override
            public void onDateTimeCancel(Calendar calendar) {
            }

            // One confirmation does all the steps: redraw the text, raise the change event, leave
            // error mode, then notify the confirm listener. Here the change is raised before error
            // mode is cleared.
            @Override
            public void onDateTimeConfirm(Calendar calendar) {
                refreshDate();
                raiseOnElementValueChange();
                if (errorModeOn) {
                    setToDefaultMode();
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onDateTimeClear(Calendar calendar) {
                deleteButtonClickHandler();
            }
        });
    }
}
