/*
 * Reads a date field from the entity into a date element and saves the element's date back,
 * running the save hook after each save.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.mobile.Elements.Forms.DateFormElement;

import java.util.Date;

public class DateFillStrategy extends FillStrategy {
    protected Date dateValue;

    public DateFillStrategy() {
    }

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        // Without entity data, fillElementValue shows the last pulled date, which is null if
        // nothing was pulled yet.
        if (this.fieldData.entityData != null) {
            this.dateValue = this.getDateValue();
        }

    }

    @Override
    public void fillElementValue() {
        if (this.element instanceof DateFormElement) {
            ((DateFormElement) this.element).setValue(this.dateValue);
        }

    }

    @Override
    public void onElementValueChange() {
        if (fieldData != null && fieldData.globalId != null && element instanceof DateFormElement) {
            this.saveValue(fieldData.globalId, ((DateFormElement) this.element).getDateValue());
            runAfterSave();
        }
    }

}
