/*
 * A decimal form field that holds a Double. Typing is limited to digits, both separators and the
 * minus sign, and InputFilterFloat(128, 2) checks the user's edits. setValue formats a Double into
 * the field with the filters briefly removed. getDoubleValue parses the text back and accepts a
 * comma or a dot.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.talrivo.mobile.Elements.Common.InputFilterFloat;
import com.talrivo.mobile.Elements.Forms.DoubleFormElement;
import com.talrivo.mobile.Utils.FormatterUtils;

public class FormFloatInput extends EnhancedInput implements DoubleFormElement {

    public FormFloatInput(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setInputType(CustomInputTypes.decimal);
        setInputKeyListener(DigitsKeyListener.getInstance("0123456789.,-"));
        setInputFilters(new InputFilter[]{new InputFilterFloat(128,2)});
    }

    @Override
    public void setValue(Double newValue) {
        // The filters are dropped while the formatted value is written, so the user-input filter
        // can't block it, and then put back.
        setInputFilters(new InputFilter[]{});
        setText(FormatterUtils.toDecimalFormat(newValue));
        setInputFilters(new InputFilter[]{new InputFilterFloat(128,2)});
    }

    @Override
    public Double getDoubleValue() {
        if (TextUtils.isEmpty(getTextValue())) {
            return null;
        }

        try {
            // "3,75" becomes "3.75" and gives 3.75. Partial text such as "-" or "." fails to parse
            // and returns null.
            return Double.parseDouble(getTextValue().replace(",", "."));
        } catch (NumberFormatException exc) {
            return null;
        }
    }
}
