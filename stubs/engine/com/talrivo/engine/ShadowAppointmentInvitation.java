// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.InviteeResponseEnum;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentInvitation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** AppointmentInvitation: an attendee of the appointment appointment_id, its response (0 none, 1 accepted, 2 declined). */
@Implements(value = AppointmentInvitation.class, callNativeMethodsByDefault = true)
public class ShadowAppointmentInvitation extends ShadowAbstractEntity {
    @Implementation
    protected Appointment getAppointment() {
        return ref("appointment_id");
    }

    @Implementation
    protected InviteeResponseEnum getResponse() {
        return InviteeResponseEnum.getItem(integer("response"));
    }

    @Implementation
    protected void setResponse(InviteeResponseEnum response) {
        set("response", response.getValue());
    }
}
