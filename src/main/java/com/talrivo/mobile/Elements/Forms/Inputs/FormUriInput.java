/*
 * A web address input: it sets the URI input type and turns web URLs in the text into links.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;

public class FormUriInput extends EnhancedInput {
    public FormUriInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initializeElements() {
        super.initializeElements();
        setInputType(CustomInputTypes.textUri);
        setAutoLinkMask(Linkify.WEB_URLS);
    }
}
