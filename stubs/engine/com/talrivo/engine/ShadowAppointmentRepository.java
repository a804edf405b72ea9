// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.features.AttendeeSuggestion;
import com.talrivo.libpipeliner.entity.features.ContactWithEmail;
import com.talrivo.libpipeliner.entity.repository.AppointmentRepository;
import com.talrivo.libpipeliner.entity.repository.SuggestedAttendees;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * AppointmentRepository's attendee suggestions: the space's users and the contacts with an email
 * address (email1) that the appointment does not invite yet; a search keeps those whose name or
 * address holds the text (any case), at most the limit of each. No accounts are suggested.
 */
@Implements(value = AppointmentRepository.class, callNativeMethodsByDefault = true)
public class ShadowAppointmentRepository extends ShadowRepository {
    @Implementation
    protected SuggestedAttendees suggestAttendees(Appointment appointment) {
        return suggestAttendeesBySearch(appointment, "", Integer.MAX_VALUE);
    }

    @Implementation
    protected SuggestedAttendees suggestAttendeesBySearch(Appointment appointment, String searchText, int kSearchLimit) {
        String text = searchText == null ? "" : searchText.toLowerCase(Locale.ROOT);
        List<ContactWithEmail> contacts = new ArrayList<>();
        List<Client> clients = new ArrayList<>();
        for (AbstractEntity c : Engine.store().all("Contact")) {
            String email = ShadowAbstractEntity.of(c).str("email1");
            ContactWithEmail contact = new ContactWithEmail((Contact) c, email);
            if (!email.isEmpty() && contacts.size() < kSearchLimit && matches(c, email, text)
                    && !appointment.hasAttendee(AttendeeSuggestion.withContact(contact))) {
                contacts.add(contact);
            }
        }
        for (AbstractEntity c : Engine.store().all("Client")) {
            if (clients.size() < kSearchLimit && matches(c, ShadowAbstractEntity.of(c).str("email"), text)
                    && !appointment.hasAttendee(AttendeeSuggestion.withClient((Client) c))) {
                clients.add((Client) c);
            }
        }
        return new SuggestedAttendees(new ArrayList<>(), contacts, clients);
    }

    private static boolean matches(AbstractEntity e, String email, String text) {
        return !e.isDeleted() && (ShadowAbstractEntity.of(e).displayName() + " " + email).toLowerCase(Locale.ROOT).contains(text);
    }
}
