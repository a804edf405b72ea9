/*
 * A Label-based form element that wraps a platform check box and can mirror a CheckedItem. Each
 * checked-state change flows through updateItem into the bound item and the optional
 * OnChangeListener. It then raises the element's value-change event and returns to default mode if
 * error mode was on. setItem loads an item's text and state while both are detached, and the
 * error, default, enabled and editable states are forwarded to the inner check box with matching
 * text styles.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class CheckBox extends Label {

    private android.widget.CheckBox checkBox;
    private CheckedItem item;

    private OnChangeListener listener;

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Starts with no listener until setOnChangeListener supplies one.
        listener = null;
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_checkbox};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        checkBox = (android.widget.CheckBox) findViewById(R.id.element_checkbox);
    }

    @Override
    public void initializeElementsListeners() {
        // CompoundButton fires this callback on programmatic setChecked as well as on taps,
        // whenever the state actually changes.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateItem(b);
                raiseOnElementValueChange();
                if (errorModeOn) {
                    setToDefaultMode();
                }
            }
        });
    }

    @Override
    public void setDeclaredAttributes() {
        super.setDeclaredAttributes();
        TypedArray ta = getTypedArrayByStyleable(R.styleable.CheckBox);
        // A missing attribute gives null text. Any exception while reading is printed and ignored,
        // so the element still builds.
        try {
            setText(ta.getString(R.styleable.CheckBox_textValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setText(String text) {
        if(checkBox != null) {
            checkBox.setText(text);
        }
    }

    public void setIsChecked(boolean isChecked) {
        // Changing the state here goes through the checked-change callback, which updates the
        // bound item and notifies the listener.
        checkBox.setChecked(isChecked);
    }
    public boolean getIsChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setIsError() {
        super.setIsError();
        if (checkBox != null) {
            Utility.setTextAppearance(checkBox, R.style.checkbox_element_text_error);
        }
    }

    @Override
    public void setToDefaultMode() {
        super.setToDefaultMode();
        if (checkBox != null) {
            Utility.setTextAppearance(checkBox, R.style.checkbox_element_text_normal);
        }
    }

    @Override
    public void setIsEnabled(boolean isEnabled) {
        super.setIsEnabled(isEnabled);
        if(checkBox != null){
            checkBox.setEnabled(isEnabled);
            // Enabling or disabling also resets the text to the normal style, which drops any
            // error appearance.
            Utility.setTextAppearance(checkBox, R.style.checkbox_element_text_normal);
        }
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        super.setIsEditable(isEditable);
        if (checkBox != null) {
            // Editable maps to the same enabled flag that setIsEnabled sets, so whichever call
            // runs last wins.
            checkBox.setEnabled(isEditable);
        }
    }

    public void setItem(CheckedItem item) {
        // The item and listener are detached while setIsChecked runs, so the change callback it fires
        // writes into no item and doesn't notify the listener.
        OnChangeListener currentListener = this.listener;
        this.item = null;
        this.listener = null;
        this.setText(item.getValue());
        this.setIsChecked(item.isChecked());
        this.listener = currentListener;
        this.item = item;
    }

    protected void updateItem(boolean isChecked) {
        // The item is updated before the listener runs, so a listener that reads the item sees the
        // new state.
        if (item != null) {
            item.setIsChecked(isChecked);
        }

        if (listener != null) {
            listener.onSelectionChange(this, isChecked);
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the sending element and its new state after any bound item has been updated.
     */
    public interface OnChangeListener {
        void onSelectionChange(CheckBox checkBox, boolean isChecked);
    }
}
