/*
 * An enhanced input whose descriptor icon becomes a gray clear icon once it has text; clicking the
 * icon empties the field. An empty field returns -1 for its icon.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.talrivo.mobile.R;

public class EnhancedInputWithCancel extends EnhancedInput {
    public EnhancedInputWithCancel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getDescrIconResource() {
        if (TextUtils.isEmpty(inputTextValue)) {
            return -1;
        } else {
            return R.drawable.icon_clear_input_gray;
        }
    }

    @Override
    protected void onDescrErrorClickHandler() {
        // With empty text, the next icon lookup gives -1 again.
        setText("");
    }
}
