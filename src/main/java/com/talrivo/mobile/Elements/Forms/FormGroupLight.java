/*
 * Lighter group header with its own layout; its empty setLabel means attribute or caller titles
 * are ignored, while setText still sets the title.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.R;

public class FormGroupLight extends FormGroup {

    public FormGroupLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_group_light};
    }

    @Override
    public void setLabel(String txt) {
    }

}
