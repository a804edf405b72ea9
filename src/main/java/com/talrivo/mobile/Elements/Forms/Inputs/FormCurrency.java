/*
 * A currency input used as a DoubleFormElement. setValue and getDoubleValue pass through to the
 * currency setter and parser. Initialization sets the right-side symbol from the global model's
 * base currency.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Forms.DoubleFormElement;

public class FormCurrency extends Currency implements DoubleFormElement {

    public FormCurrency(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setValue(@Nullable Double newValue) {
        super.setCurrencyValue(newValue);
    }

    @Override
    @Nullable
    public Double getDoubleValue() {
        // Returns null for empty or unparseable text, for example "-".
        return super.getCurrencyValue();
    }

    private void setBaseCurrencySymbol() {
        super.setCurrencySymbol(
                Initializer.getInstance().getGlobalModel().getBaseCurrency().getSymbol());
    }


    @Override
    public void initializeElements() {
        super.initializeElements();

        // This runs after the parent's initialization, so the global model and its base currency
        // must already be loaded by then.
        setBaseCurrencySymbol();
    }
}
