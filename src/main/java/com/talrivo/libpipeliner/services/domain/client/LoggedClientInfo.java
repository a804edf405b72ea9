package com.talrivo.libpipeliner.services.domain.client;

import java.io.Serializable;

/**
 * The logged client's editable profile data. The constructor takes email first, then first, last
 * and middle name, and stores them unchecked.
 */
public class LoggedClientInfo implements Serializable {

    public String email;
    public String firstName;
    public String lastName;
    public String middleName;

    public LoggedClientInfo(String email, String firstName, String lastName, String middleName) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
    }
}
