/*
 * A full-width button element that differs from ButtonElement only in inflating the show-all
 * button layout as its single view resource.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.R;

public class FormShowAllButton extends ButtonElement implements FullWidthElement {
    public FormShowAllButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        return new int[] {
                R.layout.element_show_all_button
        };
    }
}
