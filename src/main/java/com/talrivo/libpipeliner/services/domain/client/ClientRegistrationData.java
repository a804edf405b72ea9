/*
 * Serializable holder for the fields of a client registration; the constructor stores each
 * argument as given, without checks, and every field stays public and mutable.
 */
package com.talrivo.libpipeliner.services.domain.client;

import java.io.Serializable;

public class ClientRegistrationData implements Serializable {

    public String firstName;
    public String lastName;
    public String email;
    public String password;
    public boolean acceptTerms;

    public ClientRegistrationData(String firstName, String lastName, String email, String password, boolean acceptTerms) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.acceptTerms = acceptTerms;
    }
}
