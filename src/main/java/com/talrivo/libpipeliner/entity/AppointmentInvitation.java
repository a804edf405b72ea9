/*
 * Base class for the client and contact invitee relations. It gives both a native link back to the
 * Appointment and a response, an InviteeResponseEnum, that can be read and written.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.InviteeResponseEnum;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class AppointmentInvitation extends AbstractEntity {

    protected AppointmentInvitation(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}
	
	public native Appointment getAppointment();

	public native InviteeResponseEnum getResponse();
	public native void setResponse(InviteeResponseEnum response);

}
