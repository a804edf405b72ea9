/*
 * A text input for email addresses: it sets the email input type and turns addresses in the text
 * into links.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;

public class FormEmailInput extends EnhancedInput {
    public FormEmailInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setInputType(CustomInputTypes.textEmailAddress);
        setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
    }
}
