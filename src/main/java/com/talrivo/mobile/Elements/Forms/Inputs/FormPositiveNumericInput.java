/*
 * A numeric input that drops the minus sign from its allowed characters.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FormPositiveNumericInput extends FormNumericInput {

    public FormPositiveNumericInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getAllowedChars() {
        // Digits only, so just non-negative integers can be typed.
        return "0123456789";
    }
}
