/*
 * Pairs an Activity with the day it is listed on in an agenda. The constructor stores both as
 * given.
 */
package com.talrivo.libpipeliner.services.domain.activity.calendar.agenda;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class CalendarAgendaActivity {
    public DateNoTime day;
    public Activity activity;

    public CalendarAgendaActivity(DateNoTime day, Activity activity) {
        this.day = day;
        this.activity = activity;
    }
}
