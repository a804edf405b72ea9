// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.GenderEnum;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.ContactType;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.entity.features.SharingFeature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Contact: its accounts are those of the ContactAccountRelation records (contact_id), one of them primary. */
@Implements(value = Contact.class, callNativeMethodsByDefault = true)
public class ShadowContact extends ShadowAddressbookBase {
    @Implementation
    protected String getFirstName() {
        return str("first_name");
    }

    @Implementation
    protected void setFirstName(String value) {
        set("first_name", value);
    }

    @Implementation
    protected void setMiddleName(String value) {
        set("middle_name", value);
    }

    @Implementation
    protected String getLastName() {
        return str("last_name");
    }

    @Implementation
    protected void setLastName(String value) {
        set("last_name", value);
    }

    @Implementation
    protected void setTitle(String value) {
        set("title", value);
    }

    @Implementation
    protected void setGender(GenderEnum value) {
        set("gender", value.getValue());
    }

    @Implementation
    protected ContactType getContactType() {
        return ref("type_id");
    }

    @Implementation
    protected Collection<ContactAccountRelation> getAccountRelations() {
        return collection("ContactAccountRelation", "contact_id");
    }

    @Implementation
    protected ContactAccountRelation getPrimaryAccountRelation() {
        return primary(children("ContactAccountRelation", "contact_id"));
    }

    @Implementation
    protected Account getPrimaryAccount() {
        ContactAccountRelation relation = getPrimaryAccountRelation();
        return relation == null ? null : relation.getAccount();
    }

    @Implementation
    protected SharingFeature sharing() {
        return ShadowSharingFeature.of(real);
    }
}
