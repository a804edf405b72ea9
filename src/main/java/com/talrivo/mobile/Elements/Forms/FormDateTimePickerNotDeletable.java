/*
 * Date-time form element that keeps its parent's date get and set mapping but builds its dialogs
 * from the non-deletable dialog class and reports its clear button as not visible.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Dialogs.DatetimePickerDialogNonDeletable;

public class FormDateTimePickerNotDeletable extends  FormDateTimePicker{
    public FormDateTimePickerNotDeletable(Context context, AttributeSet attrs) {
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
