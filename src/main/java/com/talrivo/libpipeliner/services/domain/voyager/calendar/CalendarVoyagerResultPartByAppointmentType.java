/*
 * Pairs an AppointmentType with its CalendarVoyagerResultPart and two primitive scores; the native
 * create factory takes only the type and data, so its scores are computed outside Java.
 */
package com.talrivo.libpipeliner.services.domain.voyager.calendar;

import com.talrivo.libpipeliner.entity.AppointmentType;

public class CalendarVoyagerResultPartByAppointmentType {
    public AppointmentType type;
    public CalendarVoyagerResultPart data;
    public double productivityScore;
    public double workloadScore;

    /**
     * Stores all four values as given, with no validation, bypassing the scoring done by create.
     */
    public CalendarVoyagerResultPartByAppointmentType(AppointmentType type, CalendarVoyagerResultPart data, double productivityScore, double workloadScore) {
        this.type = type;
        this.data = data;
        this.productivityScore = productivityScore;
        this.workloadScore = workloadScore;
    }

    //region Native methods
    public native static CalendarVoyagerResultPartByAppointmentType create(AppointmentType type, CalendarVoyagerResultPart data);
    //endregion
}
