/*
 * Plain holder pairing a contact with one email address, stored as given without checks.
 */
package com.talrivo.libpipeliner.entity.features;

import com.talrivo.libpipeliner.entity.Contact;

public class ContactWithEmail {
    public Contact contact;
    public String email;

    public ContactWithEmail(Contact contact, String email) {
        this.contact = contact;
        this.email = email;
    }
}
