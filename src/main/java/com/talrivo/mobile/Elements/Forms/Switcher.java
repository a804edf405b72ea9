/*
 * CheckBox element whose checked state and text live in a platform Switch instead of the base
 * layout. The base label is hidden, and an optional separator line can be shown. Toggling the
 * switch clears error mode, updates the item, raises the value-change event and then calls the
 * optional change listener. Error, default and enabled states are shown by changing the switch's
 * text appearance.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class Switcher extends CheckBox {

    private Switch aSwitch;
    private CheckBox.OnChangeListener changeListener;
    private View separator;

    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_switcher};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();


        aSwitch = findViewById(R.id.element_switch);
        setLabelVisibility(false);

        separator = findViewById(R.id.switch_separator_line);
    }

    @Override
    public void initializeElementsListeners() {

        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling after a validation error returns the element to its normal look before
                // the new state is stored.
                if (errorModeOn) {
                    setToDefaultMode();
                }

                updateItem(isChecked);
                raiseOnElementValueChange();
                if (changeListener != null) {
                    // The listener gets null in place of an item; only the checked state is
                    // passed.
                    changeListener.onSelectionChange(null, isChecked);
                }

            }
        });
    }

    @Override
    public void setText(String text) {
        aSwitch.setText(text);
    }

    @Override
    public boolean getIsChecked() {
        return aSwitch.isChecked();
    }

    @Override
    public void setIsChecked(boolean isChecked) {
        aSwitch.setChecked(isChecked);
    }

    @Override
    public void setIsError() {
        super.setIsError();
        Utility.setTextAppearance(aSwitch, R.style.checkbox_element_text_error);
    }

    @Override
    public void setToDefaultMode() {
        super.setToDefaultMode();
        Utility.setTextAppearance(aSwitch, R.style.checkbox_element_text_normal);
    }

    @Override
    public void setIsEnabled(boolean isEnabled) {
        super.setIsEnabled(isEnabled);
        aSwitch.setEnabled(isEnabled);
        // Enabling or disabling also resets the text to its normal look, which drops any error
        // appearance.
        Utility.setTextAppearance(aSwitch, R.style.checkbox_element_text_normal);
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);
        // Editability and the enabled state both set the same switch flag, so whichever call runs
        // last decides it.
        aSwitch.setEnabled(isEditable);
    }

    public void setSeparatorVisible(boolean isVisible){
        separator.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setNewLayoutParams() {
        // Full-width elements keep their existing params.
        if (this instanceof FullWidthElement) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins come from the checkbox dimension resources and are applied to the switch, not to
        // the element itself.
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.element_layout_marging_d_checkbox_left),
                (int) getResources().getDimension(R.dimen.element_layout_marging_d_checkbox_top),
                (int) getResources().getDimension(R.dimen.element_layout_marging_d_checkbox_right),
                (int) getResources().getDimension(R.dimen.element_layout_marging_d_checkbox_bottom));

        aSwitch.setLayoutParams(layoutParams);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
