/*
 * Date picker that builds its date and time dialogs from the non-deletable dialog class and
 * reports its clear button as not visible.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Dialogs.DatetimePickerDialogNonDeletable;

public class FormDatePickerNotDeletable extends DatePicker {

    public FormDatePickerNotDeletable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initDateDialogs() {
        // Two separate dialog instances: one limited to the date part, the other to the time part.
        datePickerDialog = new DatetimePickerDialogNonDeletable(getContext(), attrs);
        datePickerDialog.showDateOnly();

        timePickerDialog = new DatetimePickerDialogNonDeletable(getContext(), attrs);
        timePickerDialog.showTimeOnly();
    }

    @Override
    protected boolean isClearButtonVisible() {
        return false;
    }

}
