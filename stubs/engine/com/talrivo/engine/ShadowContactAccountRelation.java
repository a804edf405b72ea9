// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ContactAccountRelation: contact_id works at account_id as position; is_primary marks the contact's main account. */
@Implements(value = ContactAccountRelation.class, callNativeMethodsByDefault = true)
public class ShadowContactAccountRelation extends ShadowAbstractEntity {
    @Implementation
    protected Account getAccount() {
        return ref("account_id");
    }

    @Implementation
    protected Contact getContact() {
        return ref("contact_id");
    }

    @Implementation
    protected String getPosition() {
        return str("position");
    }

    @Implementation
    protected void setPosition(String position) {
        set("position", position);
    }

    @Implementation
    protected boolean isPrimaryAccount() {
        return bool("is_primary");
    }

    @Implementation
    protected void setAsPrimaryAccount() {
        setPrimary("contact_id");
    }
}
