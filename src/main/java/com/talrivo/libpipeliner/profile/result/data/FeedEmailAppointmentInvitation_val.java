/*
 * Carries one invited contact's details: an email string plus the contact's id, name and picture
 * URL. Three of the four constructor arguments are Strings, so swapped positions still compile.
 */
package com.talrivo.libpipeliner.profile.result.data;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

public class FeedEmailAppointmentInvitation_val implements Serializable {
    public String email;
    public Uuid invitedContactId;
    public String invitedContactName;
    public String invitedContactPictureUrl;

    public FeedEmailAppointmentInvitation_val(String email, Uuid invitedContactId, String invitedContactName, String invitedContactPictureUrl) {
        this.email = email;
        this.invitedContactId = invitedContactId;
        this.invitedContactName = invitedContactName;
        this.invitedContactPictureUrl = invitedContactPictureUrl;
    }
}
