/*
 * Activity subtype backed entirely by native accessors. It covers start and end dates, a boxed
 * Integer duration, location, appointment type, and invitations split into client and contact
 * lists. Attendees are added from an AttendeeSuggestion, which returns the new
 * AppointmentInvitation, and removed by passing that invitation back. getAttendeesByStatus groups
 * invitations into confirmed, declined and unconfirmed lists. feed() and asEntity() override the
 * Activity versions.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.features.AttendeeSuggestion;
import com.talrivo.libpipeliner.entity.features.Feed;
import com.talrivo.libpipeliner.metadata.Collection;

import java.util.Date;

public class Appointment extends Activity {

    protected Appointment(long cppPointerToCreate) {
        super(cppPointerToCreate);
    }

    /**
     * The trailing underscore is needed because Object.getClass is final, so a method named
     * getClass with no arguments cannot be declared here.
     */
    public native String getClass_();

    public native Date getStartDate();

    public native void setStartDate(Date date);

    public native Date getEndDate();

    public native void setEndDate(Date date);

    /**
     * Uses a boxed Integer in both directions, unlike the primitive getters in this class, so null
     * can be passed and returned.
     */
    public native Integer getDurationMinutes();

    public native void setDurationMinutes(Integer num);

    public native boolean isRecurrent();

    public native String getOrganizerEmail();

    public native String getLocation();

    public native void setLocation(final String location);

    public native Collection<AppointmentInvitation> getInvitations();

    /**
     * The two overloads let membership be checked with either a suggestion or an existing
     * invitation.
     */
    public native boolean hasAttendee(AttendeeSuggestion attendee);
    public native boolean hasAttendee(AppointmentInvitation attendee);

    public native AttendeesByStatus getAttendeesByStatus();

    public native Collection<AppointmentClientInviteesRelation> getClientInvitations();

    public native AppointmentClientInviteesRelation getInvitationForClient(Client client);

    public native Collection<AppointmentContactInviteesRelation> getContactInvitations();

    @Override
    public native Feed feed();

    public native boolean hasOrganizer();

    public native boolean canInviteesEdit();

    public native void setInviteesCanEdit(boolean canEdit);

    public native AppointmentInvitation addAttendee(AttendeeSuggestion attendee);

    public native void removeAttendee(AppointmentInvitation invitation);

    public native boolean showResendEmailNotificationDialog();

    public native boolean showResendEmailNotificationDialogOnCreate();

    public native AppointmentType getAppointmentType();

    public native void setAppointmentType(AppointmentType appointmentType);

    @Override
    public native PermissionEntity asEntity();

    public native AppointmentReminder getAppointmentReminder(Client client);
}
