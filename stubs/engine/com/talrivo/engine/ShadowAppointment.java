// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.constants.InviteeResponseEnum;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.AppointmentContactInviteesRelation;
import com.talrivo.libpipeliner.entity.AppointmentInvitation;
import com.talrivo.libpipeliner.entity.AppointmentReminder;
import com.talrivo.libpipeliner.entity.AttendeesByStatus;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.AppointmentType;
import com.talrivo.libpipeliner.entity.features.AttendeeSuggestion;
import com.talrivo.libpipeliner.entity.features.Feed;
import com.talrivo.libpipeliner.metadata.Collection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Appointment: start_date and end_date (moments; the duration is the minutes between), location;
 * its attendees are the AppointmentInvitation records whose appointment_id names it. An invited
 * user may accept an invitation not yet accepted and decline one not yet declined; whoever may edit
 * it, and an invited user when invitees_can_edit, may edit its attendees.
 */
@Implements(value = Appointment.class, callNativeMethodsByDefault = true)
public class ShadowAppointment extends ShadowActivity {
    @Implementation
    protected Date getStartDate() {
        return date("start_date");
    }

    @Implementation
    protected void setStartDate(Date date) {
        set("start_date", date);
    }

    @Implementation
    protected Date getEndDate() {
        return date("end_date");
    }

    @Implementation
    protected void setEndDate(Date date) {
        set("end_date", date);
    }

    @Implementation
    protected Integer getDurationMinutes() {
        return getStartDate() == null || getEndDate() == null ? null : (int) ((getEndDate().getTime() - getStartDate().getTime()) / 60000);
    }

    /** Moves the end to that many minutes after the start. */
    @Implementation
    protected void setDurationMinutes(Integer minutes) {
        if (minutes != null && getStartDate() != null) {
            set("end_date", new Date(getStartDate().getTime() + minutes * 60000L));
        }
    }

    @Implementation
    protected String getLocation() {
        return str("location");
    }

    @Implementation
    protected void setLocation(String location) {
        set("location", location);
    }

    @Implementation
    protected boolean isRecurrent() {
        return value("recurrence") != null;
    }

    @Implementation
    protected Feed feed() {
        return super.feed();
    }

    @Implementation
    protected Collection<AppointmentInvitation> getInvitations() {
        return collection("AppointmentInvitation", "appointment_id");
    }

    @Implementation
    protected Collection<AppointmentClientInviteesRelation> getClientInvitations() {
        return collection("AppointmentClientInviteesRelation", "appointment_id");
    }

    @Implementation
    protected Collection<AppointmentContactInviteesRelation> getContactInvitations() {
        return collection("AppointmentContactInviteesRelation", "appointment_id");
    }

    @Implementation
    protected AppointmentClientInviteesRelation getInvitationForClient(Client client) {
        for (AppointmentClientInviteesRelation r : this.<AppointmentClientInviteesRelation>children("AppointmentClientInviteesRelation", "appointment_id")) {
            if (client != null && of(r).str("client_id").equals(client.getId().uuid)) {
                return r;
            }
        }
        return null;
    }

    @Implementation
    protected AttendeesByStatus getAttendeesByStatus() {
        List<List<AppointmentInvitation>> by = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        for (AppointmentInvitation i : this.<AppointmentInvitation>children("AppointmentInvitation", "appointment_id")) {
            by.get(i.getResponse().getValue()).add(i);
        }
        return new AttendeesByStatus(by.get(1), by.get(2), by.get(0));
    }

    @Implementation
    protected EntityAction[] getActions(Client client) {
        List<EntityAction> actions = new ArrayList<>(Arrays.asList(super.getActions(client)));
        AppointmentClientInviteesRelation invitation = getInvitationForClient(client);
        if (invitation != null && invitation.getResponse() != InviteeResponseEnum.Accepted) {
            actions.add(EntityAction.AcceptInvitation);
        }
        if (invitation != null && invitation.getResponse() != InviteeResponseEnum.Rejected) {
            actions.add(EntityAction.RejectInvitation);
        }
        if (ShadowPermissionEntity.editable(real, client) || invitation != null && canInviteesEdit()) {
            actions.add(EntityAction.EditRecipients);
        }
        return actions.toArray(new EntityAction[0]);
    }

    @Implementation
    protected AppointmentReminder getAppointmentReminder(Client client) {
        return (AppointmentReminder) ShadowReminder.of((Appointment) real, client);
    }

    @Implementation
    protected AppointmentType getAppointmentType() {
        return ref("type_id");
    }

    @Implementation
    protected void setAppointmentType(AppointmentType type) {
        setRef("type_id", type);
    }

    @Implementation
    protected boolean canInviteesEdit() {
        return bool("invitees_can_edit");
    }

    @Implementation
    protected void setInviteesCanEdit(boolean canEdit) {
        set("invitees_can_edit", canEdit);
    }

    /** Contacts (email attendees) are told of an appointment by email: offered when it has some. */
    @Implementation
    protected boolean showResendEmailNotificationDialog() {
        return !getContactInvitations().isEmpty();
    }

    @Implementation
    protected boolean showResendEmailNotificationDialogOnCreate() {
        return showResendEmailNotificationDialog();
    }

    @Implementation
    protected boolean hasAttendee(AppointmentInvitation attendee) {
        return attendee != null && id.equals(of(attendee).str("appointment_id"));
    }

    /** A user by client, a contact by contact and address, a bare address by address. */
    @Implementation
    protected boolean hasAttendee(AttendeeSuggestion attendee) {
        for (AppointmentInvitation i : this.<AppointmentInvitation>children("AppointmentInvitation", "appointment_id")) {
            if (ShadowAttendeeSuggestion.key(attendee).equals(ShadowAttendeeSuggestion.key(i))) {
                return true;
            }
        }
        return false;
    }

    /** Invites the suggested user, contact or address (no response yet). */
    @Implementation
    protected AppointmentInvitation addAttendee(AttendeeSuggestion attendee) {
        Map<String, Object> values = new HashMap<>(ShadowAttendeeSuggestion.values(attendee));
        values.put("appointment_id", id);
        values.put("response", 0);
        AppointmentInvitation invitation = (AppointmentInvitation) make(attendee.isClient()
                ? "AppointmentClientInviteesRelation" : "AppointmentContactInviteesRelation", UUID.randomUUID().toString(), values);
        Engine.store().put(invitation);
        return invitation;
    }

    @Implementation
    protected void removeAttendee(AppointmentInvitation invitation) {
        of(invitation).delete();
    }
}
