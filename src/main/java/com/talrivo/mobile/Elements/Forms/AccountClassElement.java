/*
 * An EnhancedInput variant that hides its text field and shows five toggle buttons as a
 * single-choice picker for account class 1 to 5, exposed through IntegerFormElement.
 * initializeElements shows the hardcoded label, hides the text input layout and wires the buttons
 * in a fixed id order, so list index i is value i + 1. setValue and getIntegerValue convert
 * between that value and the checked button. setupTextField enables or disables the buttons to
 * match whether the element is editable.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;
import com.talrivo.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class AccountClassElement extends EnhancedInput implements IntegerFormElement {

    private List<ToggleButton> tgButtons;


    @Override
    public void beforeInit() {
        super.beforeInit();
        // Built here so it exists when initializeElements adds the buttons.
        tgButtons = new ArrayList<>(5);
    }


    public AccountClassElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();

        hardcodedLabel.setVisibility(View.VISIBLE);
        this.getAccountClassButtons();
        editTextLayout.setVisibility(View.GONE);

        int[] resIds = {R.id.im_button_0, R.id.im_button_a, R.id.im_button_b, R.id.im_button_c, R.id.im_button_d};
        // The loop bound of 5 must match the length of resIds. Their order fixes the value mapping
        // that setValue and getIntegerValue use.
        for (int i = 0; i < 5; ++i) {
            ToggleButton button = (ToggleButton) findViewById(resIds[i]);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is updated before the change event is raised, so listeners
                    // that read getIntegerValue see the new class.
                    checkItem(view);
                    raiseOnElementValueChange();
                    if (errorModeOn) {
                        setToDefaultMode();
                    }
                }
            });
            tgButtons.add(button);
        }
    }

    @Override
    protected void setupLabelAndHint() {
        // Only the hardcoded label receives the text, and nothing happens if that label is null.
        if (hardcodedLabel != null) {
            hardcodedLabel.setText(labelTextValue);
        }
    }

    /**
     * null checks the first button, which is class 1. Out-of-range values keep the current
     * selection.
     */
    private void setAccountClassValue(Integer accountClass) {
        if (accountClass == null) {
            checkItem(tgButtons.get(0));
            return;
        }
        if (accountClass >= 1 && accountClass <= 5) {
            checkItem(tgButtons.get(accountClass - 1));
        }
    }

    /**
     * Returns the 1-based index of the first checked button, or null if none is checked.
     */
    private Integer getAccountClassValue() {
        Integer itemId = null;
        for (int i = 0; i < tgButtons.size(); ++i) {
            if (tgButtons.get(i).isChecked()) {
                itemId = i;
                break;
            }
        }
        return itemId != null ? itemId + 1 : null;
    }

    private void checkItem(View view) {
        for (ToggleButton button : tgButtons) {
            button.setChecked(button.getId() == view.getId());
        }
    }


    @Override
    protected void setupTextField() {
        super.setupTextField();
        // Runs after the base setup, so the buttons end up enabled exactly when getIsEditable is
        // true.
        setupButtons();
    }


    private void setupButtons() {
        boolean isEditMode = getIsEditable();
        for (ToggleButton button : tgButtons) {
            button.setEnabled(isEditMode);
        }
    }

    @Override
    public void setValue(Integer value) {
        setAccountClassValue(value);
    }

    @Override
    public Integer getIntegerValue() {
        return getAccountClassValue();
    }

}
