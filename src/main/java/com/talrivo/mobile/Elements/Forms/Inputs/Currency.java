/*
 * A decimal money input. setCurrencyValue formats a Double into the text field and then puts back
 * the float filter, and the symbol is shown as right-side text. getCurrencyValue parses the text
 * back and accepts either a comma or a dot as the decimal separator.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Common.InputFilterFloat;
import com.talrivo.mobile.Utils.FormatterUtils;

public class Currency extends EnhancedInput {

    protected Double value;
    protected String currencySymbol;

    public Currency(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Both values start as 0 and an empty symbol after init, before any setter has run.
        value = 0d;
        currencySymbol = "";
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setInputType(CustomInputTypes.decimal);
    }

    @Override
    public void initializeElementsListeners() {
        super.initializeElementsListeners();

        editTextInput.setKeyListener(DigitsKeyListener.getInstance("0123456789.,-"));
    }

    @Override
    public void setIsEditable(boolean newValue) {
        super.setIsEditable(newValue);
    }

    public void setCurrencyValue(Double newValue) {
        // The filters are removed first so the formatted text is written without InputFilterFloat
        // blocking it, then put back for the user's typing.
        editTextInput.setFilters(new InputFilter[]{ });
        this.value = newValue;
        this.setText(FormatterUtils.toDecimalFormat(newValue));
        editTextInput.setFilters(new InputFilter[]{ new InputFilterFloat(128, 10) });
    }

    public void setCurrencySymbol(String symbol) {
        this.currencySymbol = symbol;
        this.setRightText(symbol);
    }

    public Double getCurrencyValue() {
        if (!hasTextValue()) {
            return null;
        }

        try {
            // Commas become dots before parsing, so "12,5" gives 12.5. Text like "-" or "1.2.3"
            // fails to parse and gives null instead of throwing.
            return Double.parseDouble(getTextValue().replace(",", "."));
        } catch (NumberFormatException exc) {
            return null;
        }
    }
}
