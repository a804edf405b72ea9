/*
 * Adapts the checkbox to an integer form element, mapping checked to 1 and unchecked to 0.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

public class FormCheckBox extends CheckBox implements CheckBoxFormElement {

    public FormCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setValueLabel(String value) {
        super.setText(value);
    }

    @Override
    public void setValue(Integer value) {
        // Only exactly 1 checks the box; null, 0 or, for example, 5 leave it unchecked, so 5 reads
        // back as 0.
        super.setIsChecked(value != null && value == 1);
    }

    @Override
    public Integer getIntegerValue() {
        return getIsChecked() ? 1 : 0;
    }
}
