/*
 * Keeps the time of day for a date field: the pull reads the stored date-time, and a change is
 * saved with isDateTime set, so the full Date is written instead of being cut to a day.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.mobile.Elements.Forms.DateFormElement;

public class DateTimeFillStrategy extends DateFillStrategy {

    @Override
    public void pullElementValue() {
        if (fieldData.entityData != null)
            dateValue = getDateTimeValue();
    }

    @Override
    public void onElementValueChange() {
        Log.i("DateTimeFillStrategy", "onElementValueChange()");
        if (fieldData != null && fieldData.globalId != null && element instanceof DateFormElement) {
            // Passing true makes FillStrategy write through setDateValue rather than
            // setDateNoTimeValue.
            saveValue(fieldData.globalId, ((DateFormElement) element).getDateValue(), true);
            runAfterSave();
        }
    }
}
