/*
 * Writes an edited start date back to an activity, to the start date of either a Task or an
 * Appointment, then calls runAfterSave; the field always counts as having data.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Elements.Forms.DateFormElement;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.Date;

public class PeriodStartDateFillStrategy extends DateTimeFillStrategy {

    @Override
    protected void fillDataEmptiness ()
    {
        hasNoData = false;
    }

    @Override
    public void onElementValueChange() {
        // Only an Activity entity edited through a DateFormElement is handled here; every other
        // case goes to the base date-time strategy.
        if (fieldData == null ||
                fieldData.entityData == null ||
                !(fieldData.entityData instanceof Activity)
                || !(element instanceof DateFormElement)) {

            super.onElementValueChange();
            return;
        }

        AbstractEntity ent = fieldData.entityData;
        Date date = ((DateFormElement)element).getDateValue();

        // Task start dates go through TimeUtils.getDateNoTimeFromDate first; Appointment start
        // dates are stored as picked.
        if (ent instanceof Task) {
            ((Task)ent).setStartDate(TimeUtils.getDateNoTimeFromDate(date));
        } else if (ent instanceof Appointment) {
            ((Appointment)ent).setStartDate(date);
        } else {
            // An unsupported Activity subtype is logged as an exception rather than thrown, and
            // runAfterSave still follows.
            Logger.log(null, new Exception("PeriodStartDateFillStrategy: cannot save " +
                    "value, unsupported entity type " + ent.getClass().getSimpleName()));
        }

        runAfterSave();
    }
}
