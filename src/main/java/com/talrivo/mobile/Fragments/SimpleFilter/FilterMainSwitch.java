/*
 * A full-width filter element that wraps a single on/off switch inflated from switch_simple. Check
 * changes are raised as element value changes, and the element's error, default, enabled and
 * editable states are mapped onto the switch and its text style.
 */
package com.talrivo.mobile.Fragments.SimpleFilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class FilterMainSwitch extends BaseElement implements FullWidthElement {

    private LinearLayout mainSwitchLayout;
    private Switch switchSimple;

    public FilterMainSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        // These fields are assigned here, so listeners and setters depend on this having run
        // first.
        switchSimple = (Switch) findViewById(R.id.switchSimple);
        mainSwitchLayout = (LinearLayout) findViewById(R.id.mainSwitchLayout);
    }

    @Override
    public void initializeElementsListeners() {
        super.initializeElementsListeners();

        // The listener also fires when setIsChecked changes the state from code, not only when the
        // user taps the switch.
        switchSimple.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                raiseOnElementValueChange();
            }
        });
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.switch_simple};
    }
    
    @Override
    public void setBackgroundColor(int color) {
        // Colors both the switch and its layout without calling super, so the element's own
        // background is not changed here.
        switchSimple.setBackgroundColor(color);
        mainSwitchLayout.setBackgroundColor(color);
    }

    public void setText(String text) {
        switchSimple.setText(text);
    }

    public boolean getIsChecked() {
        return switchSimple.isChecked();
    }

    public void setIsChecked(boolean isChecked) {
        switchSimple.setChecked(isChecked);
    }

    /**
     * Requests to change the switch element's visibility are ignored.
     */
    @Override
    public void setIsSwitchElementVisible(boolean isVisible) {
    }

    @Override
    public void setIsError() {
        super.setIsError();
        // Error styling is applied only to the switch text, on top of the base class handling.
        Utility.setTextAppearance(switchSimple, R.style.checkbox_element_text_error);
    }

    @Override
    public void setToDefaultMode() {
        super.setToDefaultMode();
        Utility.setTextAppearance(switchSimple, R.style.checkbox_element_text_normal);
    }

    @Override
    public void setIsEnabled(boolean isEnabled) {
        super.setIsEnabled(isEnabled);
        switchSimple.setEnabled(isEnabled);
        // Enabling or disabling always resets the text to the normal style, which clears any error
        // appearance.
        Utility.setTextAppearance(switchSimple, R.style.checkbox_element_text_normal);
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);
        // Editability only toggles whether the switch is enabled and leaves the text style as it
        // is.
        switchSimple.setEnabled(isEditable);
    }
}
