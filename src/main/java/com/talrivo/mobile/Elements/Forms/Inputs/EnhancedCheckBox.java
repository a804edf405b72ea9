/*
 * A form checkbox built on the enhanced input. It hides the text editor, shows the checkbox and
 * its label, and keeps the checked state in its own field, which it reports as the Integer 1 or 0.
 * The checkbox listener copies user toggles into that field and raises a value-change event.
 * setValue pushes stored values back into the widget.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.talrivo.mobile.Elements.Forms.CheckBoxFormElement;
import com.talrivo.mobile.R;

public class EnhancedCheckBox extends EnhancedInput implements CheckBoxFormElement {
    protected String valueLabel;
    /**
     * The stored checked state; getIntegerValue and getIsChecked read it, not the widget.
     */
    private boolean isChecked;

    public EnhancedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();

        // setup visible and invisible items
        hardcodedLabel.setVisibility(View.VISIBLE);
        editTextLayout.setVisibility(View.GONE);
        checkBox.setVisibility(View.VISIBLE);
    }

    protected void setupValueLabel() {
        if (checkBox != null) {
            checkBox.setText(valueLabel);
        }
    }

    @Override
    protected void setupTextField() {
        super.setupTextField();
        // Each time the text field is set up, the checkbox's enabled state is tied again to the
        // current editability.
        setupCheckBox();
    }

    private void setupCheckBox() {
        checkBox.setEnabled(getIsEditable());
    }



    @Override
    protected void setupLabelAndHint() {
        // With no label the checkbox gets the "alone" top margin; with a label it gets the margin
        // that leaves room for the label.
        int labelTopOffsetRes = TextUtils.isEmpty(labelTextValue) ? R.dimen.checkbox_element_margin_top_alone :
                R.dimen.checkbox_element_margin_top_with_label;
        hardcodedLabel.setText(labelTextValue);

        int labelTopOffset = getContext().getResources().getDimensionPixelSize(labelTopOffsetRes);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) checkBox.getLayoutParams();
        layoutParams.topMargin = labelTopOffset;
        checkBox.setLayoutParams(layoutParams);
    }

    @Override
    public void setValueLabel(String newValueLabel) {
        this.valueLabel = newValueLabel;
        setupValueLabel();
    }

    @Override
    public void setValue(Integer newValue) {
        // Any non-zero value checks the box, so 2 counts as checked. A null Integer throws on
        // intValue.
        isChecked = newValue.intValue() != 0;
        if (checkBox != null) {
            checkBox.setChecked(isChecked);
        }
    }

    @Override
    public Integer getIntegerValue() {
        return isChecked ? 1 : 0;
    }

    @Override
    public boolean getIsChecked() {
        return isChecked;
    }

    @Override
    public void setIsChecked(boolean isChecked) {
        // Only the field changes here; unlike setValue, the checkbox widget is left as it is.
        this.isChecked = isChecked;
    }

    @Override
    public void initializeElementsListeners() {
        // The parent's initializeElementsListeners is not called, so only this checkbox listener
        // is installed.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field is updated before the change event is raised, so handlers that read
                // getIsChecked see the new state.
                EnhancedCheckBox.this.isChecked = isChecked;
                raiseOnElementValueChange();
                // Any toggle clears earlier error text.
                errorTextValue = "";
            }
        });
    }

    @Override
    protected boolean showRequiredText() {
        // The required marker appears only when the form is not read-only.
        return isInReadOnlyForm == false;
    }
}
