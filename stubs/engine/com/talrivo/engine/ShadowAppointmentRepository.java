// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.features.AttendeeSuggestion;
import com.talrivo.libpipeliner.entity.features.ContactWithEmail;
import com.talrivo.libpipeliner.entity.repository.AppointmentRepository;
import com.talrivo.libpipeliner.entity.repository.SuggestedAccount;
import com.talrivo.libpipeliner.entity.repository.SuggestedAttendees;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * AppointmentRepository: whom an appointment's attendee picker offers, leaving out the organizer
 * (owner) and whoever is invited already: the space's users; the contacts with an address (email1)
 * among the records the appointment is linked to, and its linked accounts with their contacts that
 * have one. A search: the users and the contacts with an address whose name or address holds the
 * text (any case), at most that many; with an account, its contacts with an address whose name or
 * address holds the text. A record's upcoming appointment: the first not yet started of those linked
 * to it (a contact's also those it is invited to).
 */
@Implements(value = AppointmentRepository.class, callNativeMethodsByDefault = true)
public class ShadowAppointmentRepository extends ShadowRepository {
    @Implementation
    protected SuggestedAttendees suggestAttendees(Appointment appointment) {
        List<SuggestedAccount> accounts = new ArrayList<>();
        List<ContactWithEmail> contacts = new ArrayList<>();
        for (AbstractEntity relation : Engine.store().where("FeedRelation", "feed_entity_id", appointment.getId().uuid)) {
            AbstractEntity linked = ShadowAbstractEntity.of(relation).ref("linked_entity_id");
            if (linked instanceof Account) {
                List<ContactWithEmail> linkedContacts = new ArrayList<>();
                for (AbstractEntity r : Engine.store().where("ContactAccountRelation", "account_id", linked.getId().uuid)) {
                    add(appointment, linkedContacts, ShadowAbstractEntity.of(r).ref("contact_id"), "");
                }
                accounts.add(new SuggestedAccount((Account) linked, linkedContacts));
            } else if (linked instanceof Contact) {
                add(appointment, contacts, (Contact) linked, "");
            }
        }
        return new SuggestedAttendees(accounts, contacts, clients(appointment, "", Integer.MAX_VALUE));
    }

    @Implementation
    protected SuggestedAttendees suggestAttendeesBySearch(Appointment appointment, String searchText, int kSearchLimit) {
        List<Client> clients = clients(appointment, searchText, kSearchLimit);
        List<ContactWithEmail> contacts = new ArrayList<>();
        for (AbstractEntity c : Engine.store().all("Contact")) {
            if (clients.size() + contacts.size() < kSearchLimit) {
                add(appointment, contacts, (Contact) c, searchText);
            }
        }
        return new SuggestedAttendees(new ArrayList<>(), contacts, clients);
    }

    @Implementation
    protected SuggestedAccount suggestAttendeesWithAccount(Appointment appointment, String searchText, Account account) {
        List<ContactWithEmail> contacts = new ArrayList<>();
        for (AbstractEntity r : Engine.store().where("ContactAccountRelation", "account_id", account.getId().uuid)) {
            add(appointment, contacts, ShadowAbstractEntity.of(r).ref("contact_id"), searchText == null ? "" : searchText);
        }
        return new SuggestedAccount(account, contacts);
    }

    @Implementation
    protected Appointment getUpcomingAppointmentForAccount(Account account) {
        return upcoming(Engine.store().where("FeedRelation", "linked_entity_id", account.getId().uuid), "feed_entity_id");
    }

    @Implementation
    protected Appointment getUpcomingAppointmentForContact(Contact contact) {
        List<AbstractEntity> links = Engine.store().where("FeedRelation", "linked_entity_id", contact.getId().uuid);
        Appointment linked = upcoming(links, "feed_entity_id");
        Appointment invited = upcoming(Engine.store().where("AppointmentContactInviteesRelation", "contact_id", contact.getId().uuid), "appointment_id");
        return linked == null || invited != null && invited.getStartDate().before(linked.getStartDate()) ? invited : linked;
    }

    /** Of the appointments that field of these records names, the first that starts after now. */
    private static Appointment upcoming(List<AbstractEntity> records, String field) {
        Appointment first = null;
        Date now = new Date();
        for (AbstractEntity r : records) {
            Object a = ShadowAbstractEntity.of(r).ref(field);
            if (a instanceof Appointment && ((Appointment) a).getStartDate() != null && ((Appointment) a).getStartDate().after(now)
                    && (first == null || ((Appointment) a).getStartDate().before(first.getStartDate()))) {
                first = (Appointment) a;
            }
        }
        return first;
    }

    private static boolean matches(AbstractEntity e, String email, String text) {
        String t = text.toLowerCase(Locale.ROOT);
        return ShadowAbstractEntity.of(e).displayName().toLowerCase(Locale.ROOT).contains(t) || email.toLowerCase(Locale.ROOT).contains(t);
    }

    private static List<Client> clients(Appointment appointment, String text, int limit) {
        List<Client> result = new ArrayList<>();
        for (AbstractEntity c : Engine.store().all("Client")) {
            if (result.size() < limit && !c.getId().uuid.equals(ShadowAbstractEntity.of(appointment).str("owner_id"))
                    && !appointment.hasAttendee(AttendeeSuggestion.withClient((Client) c)) && matches(c, ShadowAbstractEntity.of(c).str("email"), text)) {
                result.add((Client) c);
            }
        }
        return result;
    }

    private static void add(Appointment appointment, List<ContactWithEmail> to, Contact contact, String text) {
        String email = contact == null ? "" : ShadowAbstractEntity.of(contact).str("email1");
        ContactWithEmail c = new ContactWithEmail(contact, email);
        if (!email.isEmpty() && !appointment.hasAttendee(AttendeeSuggestion.withContact(c)) && matches(contact, email, text)) {
            to.add(c);
        }
    }
}
