/*
 * Native appointment queries: the upcoming appointment for an account or contact, and attendee
 * suggestions for an appointment that can be filtered by search text, limited by a count or tied
 * to an account.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Contact;

public class AppointmentRepository extends FormEditableEntityRepository<Appointment> {
    protected AppointmentRepository(long nativeObjectPtr) { super(nativeObjectPtr); }

    public native Appointment getUpcomingAppointmentForAccount(Account account);
    public native Appointment getUpcomingAppointmentForContact(Contact account);
    public native SuggestedAttendees suggestAttendees(Appointment appointment);
    public native SuggestedAttendees suggestAttendeesBySearch(Appointment appointment, String searchText);
    /**
     * kSearchLimit is forwarded unchanged; the two-argument overload passes no limit from Java.
     */
    public native SuggestedAttendees suggestAttendeesBySearch(Appointment appointment, String searchText, int kSearchLimit);
    public native SuggestedAccount suggestAttendeesWithAccount(Appointment appointment, String searchText, Account account);
}
