/*
 * Bundles two calendar outputs, agenda months and per-day summaries, in one Serializable object.
 * The constructor keeps the given list references rather than copying them.
 */
package com.talrivo.libpipeliner.services.domain.activity.calendar;

import com.talrivo.libpipeliner.services.domain.activity.calendar.agenda.CalendarAgendaMonth;

import java.io.Serializable;
import java.util.List;

public class CalendarResultData implements Serializable {
    public List<CalendarAgendaMonth> agendaMonths;
    public List<CalendarDayItem> calendarDays;

    public CalendarResultData(List<CalendarAgendaMonth> agendaMonths, List<CalendarDayItem> calendarDays) {
        this.agendaMonths = agendaMonths;
        this.calendarDays = calendarDays;
    }
}
