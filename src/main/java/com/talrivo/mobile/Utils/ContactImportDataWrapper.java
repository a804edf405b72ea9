/*
 * Bundles a phone contact's text fields into the engine's import data object and keeps the photo
 * bytes next to it, outside that object.
 */
package com.talrivo.mobile.Utils;

import com.talrivo.libpipeliner.services.domain.importing.ContactImportData;

/**
 * One phone contact ready for the engine's import: its fields and its photo bytes.
 */
public class ContactImportDataWrapper {
    public final ContactImportData data;
    public final byte[] photo;

    public ContactImportDataWrapper(String firstName, String lastName, String phone1, String phone2, String phone3,
                                    String phone4, String phone5, String email1, String email2, String email3,
                                    String email4, String email5, String address, String zipCode, String city,
                                    String state, String country, byte[] photo, String company, String twitter,
                                    String facebook, String linkedIn, String flickr, String skype) {
        // The argument order differs from this constructor's: here the photo sits between country
        // and company, but ContactImportData does not take it, and its list runs straight from
        // country to company.
        this.data = new ContactImportData(firstName, lastName, phone1, phone2, phone3, phone4, phone5, email1, email2,
                email3, email4, email5, address, zipCode, city, state, country, company, twitter, facebook, linkedIn,
                flickr, skype);
        this.photo = photo;
    }
}
