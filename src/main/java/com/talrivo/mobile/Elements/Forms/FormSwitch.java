/*
 * A switch form field holding an integer: checked maps to 1, unchecked to 0, and the value label
 * becomes the switch text.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

public class FormSwitch extends SwitcherWithDivider implements CheckBoxFormElement {

    public FormSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setValueLabel(String valueLabel) {
        setText(valueLabel);
    }

    /**
     * Only exactly 1 checks the switch; a null value leaves it unchecked.
     */
    @Override
    public void setValue(Integer value) {
        setIsChecked(value != null && value == 1);
    }

    @Override
    public Integer getIntegerValue() {
        // Never null: an unchecked switch reads back as 0, even after setValue(null).
        return getIsChecked() ? 1 : 0;
    }
}
