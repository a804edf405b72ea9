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
     * Only exactly 1 checks the switch. A null value throws NullPointerException when unboxed for
     * the comparison.
     */
    @Override
    public void setValue(Integer value) {
        setIsChecked(value == 1);
    }

    @Override
    public Integer getIntegerValue() {
        // Round-trips with setValue: checked is 1, unchecked is 0.
        return getIsChecked() ? 1 : 0;
    }
}
