/*
 * Queue entry with only native setters, one for an email address and one for an Appointment.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class InviteesNotifyQueue extends AbstractEntity
{
  protected InviteesNotifyQueue(long handle)
  {
    super(handle);
  }

  public native void setEmail(String email);

  public native void setAppointmentId(Appointment appointmentId);
}
