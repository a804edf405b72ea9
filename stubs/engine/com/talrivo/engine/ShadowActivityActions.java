// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.InviteeResponseEnum;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.activity.ActivityActions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ActivityActions: a user's answer to an appointment's invitation (none when not invited); email notifications send nothing. */
@Implements(value = ActivityActions.class, callNativeMethodsByDefault = true)
public class ShadowActivityActions extends ShadowCppBackedClass {
    private static void answer(Appointment appointment, Client client, InviteeResponseEnum response) {
        AppointmentClientInviteesRelation invitation = appointment.getInvitationForClient(client);
        if (invitation != null) {
            invitation.setResponse(response);
        }
    }

    @Implementation
    protected void acceptAppointmentInvitation(Appointment appointment, Client assignedFor) {
        answer(appointment, assignedFor, InviteeResponseEnum.Accepted);
    }

    @Implementation
    protected void rejectAppointmentInvitation(Appointment appointment, Client assignedFor) {
        answer(appointment, assignedFor, InviteeResponseEnum.Rejected);
    }

    @Implementation
    protected void resendEmailNotificationForAppointment(Appointment appointment) {
    }
}
