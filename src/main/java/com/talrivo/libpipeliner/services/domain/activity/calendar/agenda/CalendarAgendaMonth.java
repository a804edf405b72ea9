/*
 * Groups one month's agenda entries: activities with their days, and recurrent virtual
 * appointments kept apart. Lists are held by reference in public fields, so callers share them and
 * can change them.
 */
package com.talrivo.libpipeliner.services.domain.activity.calendar.agenda;

import com.talrivo.libpipeliner.util.date.DateMonth;

import java.io.Serializable;
import java.util.List;

public class CalendarAgendaMonth implements Serializable {
    public DateMonth month;
    public List<CalendarAgendaActivity> activities;
    public List<CalendarRecurrentVirtualAppointment> recurrentVirtualAppointments;

    public CalendarAgendaMonth(DateMonth month, List<CalendarAgendaActivity> activities, List<CalendarRecurrentVirtualAppointment> recurrentVirtualAppointments) {
        this.month = month;
        this.activities = activities;
        this.recurrentVirtualAppointments = recurrentVirtualAppointments;
    }
}
