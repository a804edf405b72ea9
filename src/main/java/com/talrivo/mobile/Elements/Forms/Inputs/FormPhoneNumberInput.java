/*
 * A phone input: it sets the phone input type and turns phone numbers in the text into links.
 * setText only forwards to the parent.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;

public class FormPhoneNumberInput extends EnhancedInput {
    public FormPhoneNumberInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setInputType(CustomInputTypes.phone);
        setAutoLinkMask(Linkify.PHONE_NUMBERS);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
    }
}
