/*
 * Invitation subtype that ties an AppointmentInvitation to a Client, which can be read and set
 * through native calls.
 */
package com.talrivo.libpipeliner.entity;

public class AppointmentClientInviteesRelation extends AppointmentInvitation {

    protected AppointmentClientInviteesRelation(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}
	
	public native Client getClient();
	public native void setClient(Client client);
}
