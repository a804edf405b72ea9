package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;

public class ClearFilterButton extends ButtonElement {

    public ClearFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        // Must follow super.initializeElements, which assigns button. Any earlier, button would
        // still be null.
        button.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorRed600));
    }
}
