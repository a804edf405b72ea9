package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.text.TextUtils;

import com.talrivo.mobile.Elements.Forms.DoubleFormElement;

public class DoubleFillStrategy extends FillStrategy implements ElementFillStrategy {
    protected Double doubleValue;

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        // An empty stored string leaves doubleValue null, so asDouble is only read when text
        // is present.
        doubleValue = null;
        if (fieldData.entityData != null && getStringValue() != null && !TextUtils.isEmpty(getStringValue())) {
            doubleValue = getDoubleValue();
        }
    }

    @Override
    public void fillElementValue() {
        if (element instanceof DoubleFormElement)
            ((DoubleFormElement) element).setValue(doubleValue);
    }
}
