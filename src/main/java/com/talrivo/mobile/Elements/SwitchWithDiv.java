/*
 * Switch element inflated from a layout, whose checked state is mirrored in a field: setChecked
 * stores it and pushes it to the inner Switch, and isChecked reads the field back. The
 * checked-change listener is attached directly to the inner Switch.
 */
package com.talrivo.mobile.Elements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.talrivo.mobile.Elements.Forms.AbstractSwitchView;
import com.talrivo.mobile.R;

public final class SwitchWithDiv extends AbstractSwitchView {
    private Switch switcher;
    private boolean isChecked;

    public SwitchWithDiv(Context context) {
        super(context);
        init();
    }

    public SwitchWithDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchWithDiv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.element_switch, this);
        switcher = (Switch) findViewById(R.id.switch_element);
    }

    @Override
    public void setChecked(boolean checked) {
        // CompoundButton.setChecked notifies an attached listener when the state actually changes,
        // so this call can fire it.
        this.isChecked = checked;
        setupSwitch();
    }

    private void setupSwitch() {
        switcher.setChecked(isChecked());
    }

    @Override
    public void setOnCheckedChangeListenerInternal(CompoundButton.OnCheckedChangeListener listener) {
        this.switcher.setOnCheckedChangeListener(listener);
    }

    public void setText(String text) {
        switcher.setText(text);
    }

    /**
     * Returns the last value given to setChecked; user toggles of the Switch do not update it
     * here.
     */
    public boolean isChecked() {
        return isChecked;
    }
}
