/*
 * Adds no code of its own; it marks TextArea as a TextFormElement so forms can treat it as a text
 * field.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.talrivo.mobile.Elements.Forms.TextArea;
import com.talrivo.mobile.Elements.Forms.TextFormElement;

public class FormTextArea extends TextArea implements TextFormElement {
    public FormTextArea(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
