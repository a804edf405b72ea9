/*
 * An integer form field. The key listener limits typing to getAllowedChars, setValue writes the
 * number as text, and getIntegerValue parses it back. Empty text gives null, and text that doesn't
 * parse falls back to the data strategy's value strategy. When focus is lost, non-empty text that
 * isn't a valid int gets an error. The field registers itself as its own text watcher, but its
 * callbacks do nothing.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talrivo.mobile.Elements.Forms.IntegerFormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;
import com.talrivo.mobile.Elements.Forms.TextFormElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class FormNumericInput extends EnhancedInput implements IntegerFormElement, TextFormElement.InputWatcher {
    public FormNumericInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setInputType(CustomInputTypes.number);
        editTextInput.setKeyListener(DigitsKeyListener.getInstance(getAllowedChars()));
        setInputTextWatcher(this);
    }

    @Override
    public void setValue(@Nullable Integer newValue) {
        // A null value clears the field, and getIntegerValue then returns null.
        setText(newValue == null ? "" : String.valueOf(newValue));
    }

    @Override
    public Integer getIntegerValue() {
        if (TextUtils.isEmpty(getTextValue())) {
            return null;
        }

        try {
            // Text like "-", or "3000000000" (beyond the int range), throws here.
            return Integer.valueOf(getTextValue());
        } catch (NumberFormatException exc) {

            Strategy dataStrategy = getDataStrategy();
            if (dataStrategy != null && dataStrategy.getValueStrategy() != null) {
                return dataStrategy.getValueStrategy().getIntegerValue();
            } else {
                // With no strategy or value strategy, the NumberFormatException reaches the
                // caller.
                throw exc;
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Checking happens only when focus is lost, not on each keystroke.
        if (b == false) {
            String value = getTextValue();
            try {
                if (TextUtils.isEmpty(value)) {
                    // empty value is valid, omit checking it on null-value scenario
                } else {
                    Integer.valueOf(value);
                }
            } catch (NumberFormatException exc) {
                // "-" or an overflowing number gets the localized invalid-value error; the text
                // itself is left as it is.
                setError(GetLang.strById(R.string.lng_invalid_value_in_field), false, "");
            }
        }
    }

    /**
     * The minus sign allows negative numbers; subclasses override this to narrow the set.
     */
    protected String getAllowedChars() {
        return("0123456789-");
    }

    /**
     * These callbacks are empty, even though initializeElements registers this object as the
     * watcher.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void afterTextChanged(Editable editable) { }
}
