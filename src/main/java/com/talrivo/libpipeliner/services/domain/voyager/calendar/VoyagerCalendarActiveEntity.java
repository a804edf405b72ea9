/*
 * Records one FeedLinkedEntity with the number of tasks and appointments linked to it, as an
 * element of CalendarVoyagerResult.mostActiveEntities; both counts are stored as doubles.
 */
package com.talrivo.libpipeliner.services.domain.voyager.calendar;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;

public class VoyagerCalendarActiveEntity {
    public FeedLinkedEntity entity;
    public double linkedTaskCount;
    public double linkedAppointmentsCount;

    public VoyagerCalendarActiveEntity(FeedLinkedEntity entity, double linkedTaskCount, double linkedAppointmentsCount) {
        this.entity = entity;
        this.linkedTaskCount = linkedTaskCount;
        this.linkedAppointmentsCount = linkedAppointmentsCount;
    }
}
