// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.autopopulate.Autopopulate;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Autopopulate: fills a contact's empty or differing address fields (city, country) from its
 * primary account; reset puts back what the contact had before.
 */
@Implements(value = Autopopulate.class, callNativeMethodsByDefault = true)
public class ShadowAutopopulate extends ShadowCppBackedClass {
    private static final String[] FIELDS = {"city", "country"};
    AbstractEntity contact;
    /** The contact's values before the copy; null while nothing is copied. */
    private Map<String, Object> before;

    private ShadowAbstractEntity account() {
        for (AbstractEntity r : Engine.store().where("ContactAccountRelation", "contact_id", ShadowAbstractEntity.of(contact).id)) {
            if (ShadowAbstractEntity.of(r).bool("is_primary")) {
                AbstractEntity account = Engine.store().find("Account", ShadowAbstractEntity.of(r).str("account_id"));
                return account == null ? null : ShadowAbstractEntity.of(account);
            }
        }
        return null;
    }

    /** The fields whose value the account would change. */
    private List<String> differing() {
        List<String> fields = new ArrayList<>();
        ShadowAbstractEntity account = account();
        for (String f : FIELDS) {
            if (account != null && !account.str(f).isEmpty() && !account.str(f).equals(ShadowAbstractEntity.of(contact).str(f))) {
                fields.add(f);
            }
        }
        return fields;
    }

    @Implementation
    protected boolean isAutoPopulateOn() {
        return account() != null;
    }

    @Implementation
    protected boolean showCopy() {
        return before == null && !differing().isEmpty();
    }

    @Implementation
    protected boolean showReset() {
        return before != null;
    }

    @Implementation
    protected void copyData() {
        before = new HashMap<>();
        for (String f : differing()) {
            before.put(f, ShadowAbstractEntity.of(contact).value(f));
            ShadowAbstractEntity.of(contact).set(f, account().str(f));
        }
    }

    @Implementation
    protected void resetData() {
        if (before != null) {
            before.forEach((f, v) -> ShadowAbstractEntity.of(contact).set(f, v));
            before = null;
        }
    }

    @Implementation
    protected String[] getHighlitedFieldIDs() {
        return before == null ? new String[0] : before.keySet().toArray(new String[0]);
    }
}
