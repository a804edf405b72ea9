/*
 * Builds the secondary line of an appointment row in a date-grouped upcoming list, showing its
 * time span relative to the day group the row sits under. The group time is fixed when the binding
 * is built. It is compared with the appointment's start and end dates to choose between a time
 * range, a continuation marker or an all-day label.
 */
package com.talrivo.mobile.DataModels.Preview.Navigator;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.mobile.DataModels.EntityDetail.ActivityType.ActivityTypeBinding;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.Date;
import java.util.TimeZone;

public class AppointmentActivityBinding extends ActivityTypeBinding<Appointment> {
    /**
     * Epoch milliseconds of the day group this row is shown under. It tells which day of a
     * multi-day appointment the row stands for.
     */
    private long currentGroupTime;

    public AppointmentActivityBinding(Appointment entityToBind, long currentGroupTime) {
        super(entityToBind);
        this.currentGroupTime = currentGroupTime;
    }

    @Override
    public String getSecondaryValue() {
        if (getEntity() == null) {
            return null;
        }

        // Start and end times are formatted in the device's default time zone.
        TimeZone currentTimeZone = TimeZone.getDefault();

        Date endDate = getEntity().getEndDate();
        Date startDate = getEntity().getStartDate();

        boolean isOneDayAppointment = TimeUtils.isInSameDay(startDate, endDate);

        String timeEndString = TimeUtils.getFormattedTime(startDate, currentTimeZone);
        String timeStartString = TimeUtils.getFormattedTime(endDate, currentTimeZone);

        // An appointment that starts and ends on the same day shows its start time, a dash, then
        // its end time.
        if(isOneDayAppointment) {
            return String.format("%s - %s", timeEndString, timeStartString);
        }
        else {
            Date upcomingItemsGroupDate = new Date(currentGroupTime);

            // A multi-day appointment shown under its last day gets "<< " before the end time.
            // Under its first day it gets the start time followed by " <<". The end-day check runs
            // first.
            if (TimeUtils.isInSameDay(upcomingItemsGroupDate, endDate)) {
                return String.format("<< %s", timeStartString);
            }
            else if (TimeUtils.isInSameDay(upcomingItemsGroupDate, startDate)) {
                return String.format("%s <<", timeEndString);
            }
        }

        // Reached for a multi-day appointment shown under a day that is neither its first nor its
        // last day, which is labelled all-day.
        return GetLang.strById(R.string.lng_upcoming_appointment_all_day);
    }

    @Override
    public Boolean getNotEditableVisibility() {
        return null;
    }

    @Override
    public byte[] getPicture() {
        return new byte[0];
    }
}
