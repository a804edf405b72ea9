/*
 * A CheckBox that keeps all parent behaviour but inflates element_checkbox_grouped, the layout
 * used for the children that CheckBoxGroup creates.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.R;

public class CheckBoxGrouped extends CheckBox {

    public CheckBoxGrouped(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources(){
        return new int[]{R.layout.element_checkbox_grouped};
    }
}
