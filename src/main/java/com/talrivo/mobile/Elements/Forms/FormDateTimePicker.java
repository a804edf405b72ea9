/*
 * Adapts the date-time picker to a date form element by passing the generic date setter and getter
 * through to the picker's date-time methods.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Date;

public class FormDateTimePicker extends DateTimePicker implements DateFormElement {

    public FormDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setValue(Date date) {
        super.setDateTime(date);
    }

    @Override
    public Date getDateValue() {
        return getDateTime();
    }
}
