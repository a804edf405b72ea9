/*
 * Serializable identity-provider record with a numeric id, a name and two boolean flags, all
 * stored unchanged in public fields.
 */
package com.talrivo.libpipeliner.token.data;

import java.io.Serializable;

public class Idp implements Serializable {
    public long id;
    public boolean isPipelinerIdp;
    public String name;
    public boolean isValid;
    public Idp(long id, boolean isPipelinerIdp, String name, boolean isValid) {
        this.id = id;
        this.isPipelinerIdp = isPipelinerIdp;
        this.name = name;
        this.isValid = isValid;
    }
}
