// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.Client;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** AppointmentClientInviteesRelation: a user (client_id) invited to the appointment. */
@Implements(value = AppointmentClientInviteesRelation.class, callNativeMethodsByDefault = true)
public class ShadowAppointmentClientInviteesRelation extends ShadowAppointmentInvitation {
    @Implementation
    protected Client getClient() {
        return ref("client_id");
    }

    @Implementation
    protected void setClient(Client client) {
        setRef("client_id", client);
    }
}
