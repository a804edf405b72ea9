/*
 * A plain text form element on Input with its right text and right icon hidden. It answers
 * TextFormElement's getTextValue from the widget's getText.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Forms.TextFormElement;

public class FormInput extends Input implements TextFormElement {
    public FormInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setRightTextVisibility(false);
        setRightIconVisibility(false);
    }

    @Override
    public String getTextValue() {
        return super.getText();
    }
}
