/*
 * Serializable flat record of one contact to import, passed to EntityImportManager.importContact:
 * names, up to five phones and five emails, postal address parts, company and social handles, all
 * as strings.
 */
package com.talrivo.libpipeliner.services.domain.importing;

import java.io.Serializable;

public class ContactImportData implements Serializable {
    /**
     * All 23 parameters are String and positional, in the same order as the fields are declared,
     * so a call that shifts one argument still compiles but puts values into the wrong fields.
     */
    public ContactImportData(String firstName, String lastName, String phone1, String phone2, String phone3, String phone4, String phone5, String email1, String email2, String email3, String email4, String email5, String address, String zipCode, String city, String state, String country, String company, String twitter, String facebook, String linkedIn, String flickr, String skype) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.phone3 = phone3;
        this.phone4 = phone4;
        this.phone5 = phone5;
        this.email1 = email1;
        this.email2 = email2;
        this.email3 = email3;
        this.email4 = email4;
        this.email5 = email5;
        this.address = address;
        this.zipCode = zipCode;
        this.city = city;
        this.state = state;
        this.country = country;
        this.company = company;
        this.twitter = twitter;
        this.facebook = facebook;
        this.linkedIn = linkedIn;
        this.flickr = flickr;
        this.skype = skype;
    }

    public String firstName;
    public String lastName;
    /**
     * Phones and emails use five numbered slots each rather than a list, so a sixth value has no
     * place in this record.
     */
    public String phone1;
    public String phone2;
    public String phone3;
    public String phone4;
    public String phone5;
    public String email1;
    public String email2;
    public String email3;
    public String email4;
    public String email5;
    public String address;
    public String zipCode;
    public String city;
    public String state;
    public String country;
    public String company;
    public String twitter;
    public String facebook;
    public String linkedIn;
    public String flickr;
    public String skype;
}
