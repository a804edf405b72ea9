/*
 * Moves an integer field between the entity and an IntegerFormElement: pullElementValue derives
 * integerValue from the base class's string after the base pull, and fillElementValue pushes that
 * value, null included, into the element.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.text.TextUtils;

import com.talrivo.mobile.Elements.Forms.IntegerFormElement;

public class IntegerFillStrategy extends FillStrategy implements ElementFillStrategy {

    protected Integer integerValue;

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        if (fieldData.entityData != null) {
            // An empty or null string gives null instead of a parsed number; with no entity,
            // integerValue keeps what it held before.
            if (getStringValue() == null || TextUtils.isEmpty(getStringValue()))
                integerValue = null;
            else
                integerValue = getIntegerValue();
        }
    }

    @Override
    public void fillElementValue() {
        if (element instanceof IntegerFormElement) {
            ((IntegerFormElement)element).setValue(integerValue);
        }

    }
}
