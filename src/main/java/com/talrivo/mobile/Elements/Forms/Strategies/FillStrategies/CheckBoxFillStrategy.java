/*
 * Reads a checkbox field's integer value from the entity and shows it, with the field's label, on
 * a checkbox element. The field is never reported as empty.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.mobile.Elements.Forms.CheckBoxFormElement;

/**
 * Fill strategy for CheckBox.
 */
public class CheckBoxFillStrategy extends FillStrategy implements ElementFillStrategy {

    private int integerValue;

    public CheckBoxFillStrategy() {
        super();
    }

    @Override
    public void pullElementValue() {
        super.pullElementValue();

        // Without entity data, the previous integer value is kept and shown; it is zero if nothing
        // was pulled yet.
        if (fieldData.entityData != null) {
            integerValue = getIntegerValue();
        }
    }

    @Override
    public void fillElementValue() {
        if (element instanceof CheckBoxFormElement) {
            ((CheckBoxFormElement) element).setValue(integerValue);
            ((CheckBoxFormElement) element).setValueLabel(fieldData.valueLabel);
        }
    }

    @Override
    protected void fillDataEmptiness() {
        hasNoData = false;
    }
}
