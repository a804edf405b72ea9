/*
 * Invitation subtype for contacts that exposes a Contact, an email, first and last names, and an
 * invitee type. Only the contact and the email have setters; the names and the invitee type are
 * read-only here.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.AppointmentInviteeTypeEnum;

public class AppointmentContactInviteesRelation extends AppointmentInvitation {

    protected AppointmentContactInviteesRelation(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}
	public native Contact getContact();
	public native String getEmail();
	public native String getFirstName();
	public native String getLastName();
	public native AppointmentInviteeTypeEnum getInviteeType();
	public native void setContact(Contact contact);
	public native void setEmail(String email);
}
