/*
 * Holds one calendar day's summary: a task count and one AppointmentDayPartSize level for each of
 * three parts of the day.
 */
package com.talrivo.libpipeliner.services.domain.activity.calendar;

import com.talrivo.libpipeliner.util.date.DateNoTime;

import java.io.Serializable;

/**
 * Fields are public and mutable, and the constructor stores its arguments with no null or range
 * checks, so taskCount can be any int.
 */
public class CalendarDayItem implements Serializable {
    public DateNoTime day;
    public int taskCount;
    public AppointmentDayPartSize morningAppointments;
    public AppointmentDayPartSize afternoonAppointments;
    public AppointmentDayPartSize nightAppointments;

    public CalendarDayItem(DateNoTime day, int taskCount, AppointmentDayPartSize morningAppointments, AppointmentDayPartSize afternoonAppointments, AppointmentDayPartSize nightAppointments) {
        this.day = day;
        this.taskCount = taskCount;
        this.morningAppointments = morningAppointments;
        this.afternoonAppointments = afternoonAppointments;
        this.nightAppointments = nightAppointments;
    }
}
