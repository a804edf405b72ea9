// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.ContactType;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * ContactProfileContent: a contact view's filter (see ShadowProfileContent and ListQuery): "name"
 * (the contact's name holds it), "contact_type" (its type's id), "owners" and "units" (ids).
 */
@Implements(value = ContactProfileContent.class, callNativeMethodsByDefault = true)
public class ShadowContactProfileContent extends ShadowProfileContent {
    @Implementation
    protected String getContactName() {
        return filter.optString("name");
    }

    @Implementation
    protected void setContactName(String name) {
        put("name", name);
    }

    @Implementation
    protected ContactType getContactType() {
        return (ContactType) Engine.store().any(filter.optString("contact_type"));
    }

    @Implementation
    protected void setContactType(ContactType type) {
        put("contact_type", type == null ? null : type.getId().uuid);
    }

    @Implementation
    protected Client[] getOwners() {
        return ids("owners", Client.class);
    }

    @Implementation
    protected void setOwners(List<Client> owners) {
        setIds("owners", owners);
    }

    @Implementation
    protected SalesUnit[] getSalesUnits() {
        return ids("units", SalesUnit.class);
    }

    @Implementation
    protected void setSalesUnits(List<SalesUnit> units) {
        setIds("units", units);
    }
}
