// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.AccountType;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.ParentAccountRelationType;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.entity.features.SharingFeature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Account: its contacts are those of the ContactAccountRelation records (account_id, contact_id). */
@Implements(value = Account.class, callNativeMethodsByDefault = true)
public class ShadowAccount extends ShadowAddressbookBase {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected void setName(String name) {
        set("name", name);
    }

    @Implementation
    protected String getHomePage() {
        return str("home_page");
    }

    @Implementation
    protected void setHomePage(String homePage) {
        set("home_page", homePage);
    }

    @Implementation
    protected AccountType getAccountType() {
        return ref("type_id");
    }

    /** account_class: 1 (no class) to 5 (class D). */
    @Implementation
    protected AccountClassEnum getAccountClass() {
        return value("account_class") == null ? AccountClassEnum.NoClass : AccountClassEnum.getItem(integer("account_class"));
    }

    @Implementation
    protected Account getParentAccount() {
        return ref("parent_account_id");
    }

    /** A parent that is named but not in the store (such as a deleted one) is unavailable. */
    @Implementation
    protected boolean isParentAccountUnavailable() {
        return value("parent_account_id") != null && getParentAccount() == null;
    }

    @Implementation
    protected ParentAccountRelationType getParentRelationType() {
        return ref("parent_relation_type_id");
    }

    @Implementation
    protected void setParentAccount(Account parentAccount, ParentAccountRelationType parentRelationType) {
        setRef("parent_account_id", parentAccount);
        setRef("parent_relation_type_id", parentRelationType);
    }

    @Implementation
    protected Collection<ContactAccountRelation> getContactRelations() {
        return collection("ContactAccountRelation", "account_id");
    }

    @Implementation
    protected Contact[] getContacts() {
        List<Contact> contacts = new ArrayList<>();
        for (ContactAccountRelation relation : this.<ContactAccountRelation>children("ContactAccountRelation", "account_id")) {
            contacts.add(relation.getContact());
        }
        return contacts.toArray(new Contact[0]);
    }

    @Implementation
    protected SharingFeature sharing() {
        return ShadowSharingFeature.of(real);
    }
}
