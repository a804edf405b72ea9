/*
 * Places one occurrence of a recurring activity on a calendar day. It keeps full java.util.Date
 * start and end values next to the date-only day, and the constructor checks nothing.
 */
package com.talrivo.libpipeliner.services.domain.activity.calendar.agenda;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import java.util.Date;

public class CalendarRecurrentVirtualAppointment {
    public DateNoTime day;
    public Date startDate;
    public Date endDate;
    public Activity activity;

    public CalendarRecurrentVirtualAppointment(DateNoTime day, Date startDate, Date endDate, Activity activity) {
        this.day = day;
        this.startDate = startDate;
        this.endDate = endDate;
        this.activity = activity;
    }
}
