/*
 * Serializable holder for a name, an email address and a redirect URL, all assigned as given by
 * the constructor into public, mutable fields.
 */
package com.talrivo.libpipeliner.token.data;

import java.io.Serializable;

public class AuthenticationInfo implements  Serializable{
    public String name;
    public String email;
    public String redirectUrl;
    public AuthenticationInfo(String name, String email, String redirectUrl) {
        this.name = name;
        this.email = email;
        this.redirectUrl = redirectUrl;
    }
}
