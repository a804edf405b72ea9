/*
 * Holds task and appointment counts for one DateNoTime day, as an element of
 * CalendarVoyagerResult.mostBusyUpcomingDays; unlike VoyagerCalendarActiveEntity it is
 * Serializable.
 */
package com.talrivo.libpipeliner.services.domain.voyager.calendar;

import com.talrivo.libpipeliner.util.date.DateNoTime;

import java.io.Serializable;

public class VoyagerCalendarBusyDay  implements Serializable {
    public DateNoTime day;
    public double taskCount;
    public double appointmentCount;

    public VoyagerCalendarBusyDay(DateNoTime day, double taskCount, double appointmentCount) {
        this.day = day;
        this.taskCount = taskCount;
        this.appointmentCount = appointmentCount;
    }
}
