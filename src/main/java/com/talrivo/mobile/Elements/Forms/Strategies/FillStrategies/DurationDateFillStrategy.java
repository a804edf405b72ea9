/*
 * Maps one integer element onto an entity's duration instead of a field looked up by globalId. A
 * Task uses its duration in days and an Appointment its duration in minutes. Any other entity type
 * leaves the value null and logs an exception. A change writes the element's integer straight back
 * through the matching setter, then calls runAfterSave.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Elements.Forms.IntegerFormElement;
import com.talrivo.mobile.Utils.Logger;

public class DurationDateFillStrategy extends IntegerFillStrategy {

    @Override
    public void pullElementValue() {
        // Without an entity the value is cleared, so the element is filled empty.
        if (fieldData == null || fieldData.entityData == null) {
            integerValue = null;
            return;
        }

        if (fieldData.entityData instanceof Task) {
            Task task = (Task)fieldData.entityData;
            integerValue = task.getDurationDays();
        } else
        if (fieldData.entityData instanceof Appointment) {
            Appointment appointment = (Appointment)fieldData.entityData;
            integerValue = appointment.getDurationMinutes();
        } else {
            integerValue = null;
            Logger.log(null, new Exception("DurationDateFillStrategy: cannot pull value, unsupported entity type " + fieldData.entityData.getClass().getSimpleName()));
        }
    }

    @Override
    public void onElementValueChange() {
        // Returning here skips runAfterSave, so no recalculation, callback or child update
        // happens.
        if (!(element instanceof IntegerFormElement) || fieldData == null || fieldData.entityData == null)
            return;

        integerValue = ((IntegerFormElement) element).getIntegerValue();

        if (fieldData.entityData instanceof Task) {
            Task task = (Task)fieldData.entityData;
            task.setDurationDays(integerValue);
        } else
        if (fieldData.entityData instanceof Appointment) {
            Appointment appointment = (Appointment)fieldData.entityData;
            appointment.setDurationMinutes(integerValue);
        } else {
            // Nothing is written for other types, yet runAfterSave below still runs.
            Logger.log(null, new Exception("DurationDateFillStrategy: cannot save value, unsupported entity type " + fieldData.entityData.getClass().getSimpleName()));
        }

        runAfterSave();
    }
}
