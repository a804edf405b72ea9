// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.AppointmentInviteeTypeEnum;
import com.talrivo.libpipeliner.entity.AppointmentContactInviteesRelation;
import com.talrivo.libpipeliner.entity.Contact;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** AppointmentContactInviteesRelation: a contact (contact_id) or a bare email address invited to the appointment. */
@Implements(value = AppointmentContactInviteesRelation.class, callNativeMethodsByDefault = true)
public class ShadowAppointmentContactInviteesRelation extends ShadowAppointmentInvitation {
    @Implementation
    protected Contact getContact() {
        return ref("contact_id");
    }

    @Implementation
    protected void setContact(Contact contact) {
        setRef("contact_id", contact);
    }

    /** The address given, else the contact's first email. */
    @Implementation
    protected String getEmail() {
        Contact c = getContact();
        return value("email") != null || c == null ? str("email") : of(c).str("email1");
    }

    @Implementation
    protected void setEmail(String email) {
        set("email", email);
    }

    @Implementation
    protected String getFirstName() {
        Contact c = getContact();
        return c == null ? "" : of(c).str("first_name");
    }

    @Implementation
    protected String getLastName() {
        Contact c = getContact();
        return c == null ? "" : of(c).str("last_name");
    }

    @Implementation
    protected AppointmentInviteeTypeEnum getInviteeType() {
        return AppointmentInviteeTypeEnum.Standard;
    }
}
