/*
 * Carries one set of calendar measures: productivity and workload as a percentage with a quick
 * status, plus indicators for created and completed tasks, created and attended appointments,
 * attended hours and workload. The same shape serves as the overall figures in
 * CalendarVoyagerResult, as per-type data in CalendarVoyagerResultPartByAppointmentType, and as
 * input to the native create factories of that class and CalendarVoyagerArenaClient. It is
 * Serializable, so serialization fails at runtime if a field holds an object whose class is not
 * serializable.
 */
package com.talrivo.libpipeliner.services.domain.voyager.calendar;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus;

import java.io.Serializable;

public class CalendarVoyagerResultPart implements Serializable {
    /**
     * Boxed Double, so the percentage can be null; unboxing a null here throws
     * NullPointerException, so readers must check first.
     */
    public Double productivityPercentValue;
    public VoyagerQuickStatus productivityStatus;
    public Double workloadPercentValue;
    public VoyagerQuickStatus workloadStatus;
    public VoyagerIndicator createdTaskCount;
    public VoyagerIndicator completedTaskCount;
    public VoyagerIndicator createdAppointmentCount;
    public VoyagerIndicator attendedAppointmentCount;
    public VoyagerIndicator attendedAppointmentHours;
    public VoyagerIndicator workload;

    /**
     * Arguments follow field order, and adjacent parameters share types, so swapping two Doubles
     * or two VoyagerIndicators still compiles while storing wrong values.
     */
    public CalendarVoyagerResultPart(Double productivityPercentValue,
                                     VoyagerQuickStatus productivityStatus,
                                     Double workloadPercentValue,
                                     VoyagerQuickStatus workloadStatus,
                                     VoyagerIndicator createdTaskCount,
                                     VoyagerIndicator completedTaskCount,
                                     VoyagerIndicator createdAppointmentCount,
                                     VoyagerIndicator attendedAppointmentCount,
                                     VoyagerIndicator attendedAppointmentHours,
                                     VoyagerIndicator workload) {
        this.productivityPercentValue = productivityPercentValue;
        this.productivityStatus = productivityStatus;
        this.workloadPercentValue = workloadPercentValue;
        this.workloadStatus = workloadStatus;
        this.createdTaskCount = createdTaskCount;
        this.completedTaskCount = completedTaskCount;
        this.createdAppointmentCount = createdAppointmentCount;
        this.attendedAppointmentCount = attendedAppointmentCount;
        this.attendedAppointmentHours = attendedAppointmentHours;
        this.workload = workload;
    }
}
