/*
 * A date-time picker dialog whose isClearButtonVisible() always returns false, whatever visibility
 * was set.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.Context;
import android.util.AttributeSet;

public class DatetimePickerDialogNonDeletable extends DateTimePickerDialog {

    public DatetimePickerDialogNonDeletable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isClearButtonVisible() {
        return false;
    }
}
