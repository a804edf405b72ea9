/*
 * Supplies the secondary line for an appointment row as the appointment's start-to-end time range
 * formatted by TimeUtils, or null when the binding holds no appointment.
 */
package com.talrivo.mobile.DataModels.EntityDetail.ActivityType;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.mobile.Utils.TimeUtils;

public class ActivityAppointment extends ActivityTypeBinding<Appointment> {
    public ActivityAppointment(Appointment entity) {
        super(entity);
    }

    @Override
    public String getSecondaryValue() {
        if (getEntity() == null) {
            return null;
        }

        return TimeUtils.getFormattedFromTo(getEntity().getStartDate(), getEntity().getEndDate());
    }
}
