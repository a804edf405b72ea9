// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.AppointmentInvitation;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.features.AttendeeSuggestion;
import com.talrivo.libpipeliner.entity.features.ContactWithEmail;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** AttendeeSuggestion: a user, a contact with an address, or a bare address that may be invited. */
@Implements(value = AttendeeSuggestion.class, callNativeMethodsByDefault = true)
public class ShadowAttendeeSuggestion extends ShadowCppBackedClass {
    private String email;
    private Client client;
    private ContactWithEmail contact;

    private static AttendeeSuggestion make(String email, Client client, ContactWithEmail contact) {
        AttendeeSuggestion s = Natives.make(AttendeeSuggestion.class);
        ShadowAttendeeSuggestion shadow = Shadow.extract(s);
        shadow.email = email;
        shadow.client = client;
        shadow.contact = contact;
        return s;
    }

    /** The invitation's values for the suggestion. */
    static Map<String, Object> values(AttendeeSuggestion suggestion) {
        ShadowAttendeeSuggestion s = Shadow.extract(suggestion);
        Map<String, Object> values = new HashMap<>();
        values.put("client_id", s.client == null ? null : s.client.getId().uuid);
        values.put("contact_id", s.contact == null || s.contact.contact == null ? null : s.contact.contact.getId().uuid);
        values.put("email", s.contact != null ? s.contact.email : s.email);
        return values;
    }

    /** Whom a suggestion or an invitation names: the user, else the contact, else the address (any case). */
    static String key(Object attendee) {
        Map<String, Object> v = attendee instanceof AttendeeSuggestion ? values((AttendeeSuggestion) attendee)
                : ShadowAbstractEntity.of((AppointmentInvitation) attendee).values;
        Object who = v.get("client_id") != null ? v.get("client_id") : v.get("contact_id");
        return who != null ? who.toString() : String.valueOf(v.get("email")).toLowerCase(Locale.ROOT);
    }

    @Implementation
    protected static AttendeeSuggestion withEmail(String email) {
        return make(email, null, null);
    }

    @Implementation
    protected static AttendeeSuggestion withClient(Client client) {
        return make(null, client, null);
    }

    @Implementation
    protected static AttendeeSuggestion withContact(ContactWithEmail contact) {
        return make(null, null, contact);
    }

    @Implementation
    protected boolean isEmailOnly() {
        return email != null;
    }

    @Implementation
    protected boolean isClient() {
        return client != null;
    }

    @Implementation
    protected boolean isContact() {
        return contact != null;
    }

    @Implementation
    protected String asEmailOnly() {
        return email;
    }

    @Implementation
    protected Client asClient() {
        return client;
    }

    @Implementation
    protected ContactWithEmail asContact() {
        return contact;
    }
}
