/*
 * A field for a number of days that allows only positive integers. It keeps the digits-only key
 * set from getAllowedChars and shows the localized days label on the right.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class FormDateDurationInput extends FormPositiveNumericInput {

    public FormDateDurationInput(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setInputType(CustomInputTypes.number);
        setRightText(GetLang.strById(R.string.lng_reminder_days_string));
        // Applied after setInputType so the digits-only listener is the one that stays in place.
        editTextInput.setKeyListener(DigitsKeyListener.getInstance(getAllowedChars()));
        setInputTextWatcher(this);
    }
}
