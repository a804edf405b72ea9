/*
 * Plain Java holder, not native-backed, that groups invitations into three public lists by
 * response; Appointment.getAttendeesByStatus returns one.
 */
package com.talrivo.libpipeliner.entity;

import java.util.List;

public class AttendeesByStatus {
    public List<AppointmentInvitation> confirmed;
    public List<AppointmentInvitation> declined;
    public List<AppointmentInvitation> unconfirmed;

    /**
     * Stores the given list references as they are, with no copying and no null checks, so later
     * changes to the caller's lists show through these fields.
     */
    public AttendeesByStatus(List<AppointmentInvitation> confirmed,
                             List<AppointmentInvitation> declined,
                             List<AppointmentInvitation> unconfirmed) {
        this.confirmed = confirmed;
        this.declined = declined;
        this.unconfirmed = unconfirmed;
    }
}
