// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.importing.ContactImportData;
import com.talrivo.libpipeliner.services.domain.importing.EntityImportManager;
import com.talrivo.libpipeliner.services.domain.importing.ImportResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * EntityImportManager: imports a phone contact as a Contact owned by the importing client. The
 * contacts with the same first and last name are updated with its non-empty values instead (one or
 * several); a new one is created otherwise. The image is not kept.
 */
@Implements(value = EntityImportManager.class, callNativeMethodsByDefault = true)
public class ShadowEntityImportManager extends ShadowCppBackedClass {
    @Implementation
    protected ImportResult importContact(ContactImportData data, byte[] image, Client importLog) {
        List<AbstractEntity> same = new ArrayList<>();
        for (AbstractEntity c : Engine.store().where("Contact", "last_name", data.lastName)) {
            if (data.firstName.equals(ShadowAbstractEntity.of(c).str("first_name"))) {
                same.add(c);
            }
        }
        List<AbstractEntity> targets = same;
        if (same.isEmpty()) {
            Map<String, Object> values = new HashMap<>();
            values.put("owner_id", ShadowAbstractEntity.of(importLog).id);
            AbstractEntity contact = ShadowAbstractEntity.make("Contact", UUID.randomUUID().toString(), values);
            ShadowAbstractEntity.of(contact).saved = null;
            Engine.store().put(contact);
            targets = List.of(contact);
        }
        String[][] fields = {{"first_name", data.firstName}, {"last_name", data.lastName}, {"email1", data.email1},
                {"phone1", data.phone1}, {"city", data.city}, {"country", data.country}};
        for (AbstractEntity c : targets) {
            for (String[] field : fields) {
                if (field[1] != null && !field[1].isEmpty()) {
                    ShadowAbstractEntity.of(c).set(field[0], field[1]);
                }
            }
            ShadowAbstractEntity.of(c).flush();
        }
        Engine.updated();
        return same.isEmpty() ? ImportResult.Created : same.size() == 1 ? ImportResult.UpdateOne : ImportResult.UpdateMultiple;
    }
}
