/*
 * Serializable description of one two-factor method, with an id, a display name, a type, a value
 * string, and flags for enabled, suggested by subscription and default, plus a creation date. The
 * constructor copies each argument into a public field in parameter order.
 */
package com.talrivo.libpipeliner.token.twoFactorAuth;

import java.io.Serializable;
import java.util.Date;

public class TwoFactorAuthenticationMethod implements Serializable{
    public long id;
    public String name;
    public TwoFactorAuthenticationType type;
    public String value;
    public boolean enabled;
    public boolean suggestedBySubscription;
    public boolean isDefault;
    /**
     * A Date is mutable and assigned by reference, so later changes to the caller's Date object
     * show through this field.
     */
    public Date created;

    public TwoFactorAuthenticationMethod(long id,
                                         String name,
                                         TwoFactorAuthenticationType type,
                                         String value,
                                         boolean enabled,
                                         boolean suggestedBySubscription,
                                         boolean isDefault,
                                         Date created) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.value = value;
        this.enabled = enabled;
        this.suggestedBySubscription = suggestedBySubscription;
        this.isDefault = isDefault;
        this.created = created;
    }
}
