/*
 * A read-only text field that wraps across lines and keeps its text selectable. setIsEditable
 * always passes false to the parent.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.util.AttributeSet;

public class FormPrimaryKeyInput extends EnhancedInput {
    public FormPrimaryKeyInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        editTextInput.setSingleLine(false);
        editTextInput.setTextIsSelectable(true);
        setInputType(CustomInputTypes.text);
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        // Whatever the caller passes, the field stays uneditable, but its text can still be
        // selected.
        super.setIsEditable(false);
    }
}
