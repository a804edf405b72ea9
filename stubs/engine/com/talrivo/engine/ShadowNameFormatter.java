// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.services.domain.NameFormatter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** NameFormatter: a person's name as first, middle and last name, leaving out the empty parts. */
@Implements(value = NameFormatter.class, callNativeMethodsByDefault = true)
public class ShadowNameFormatter extends ShadowCppBackedClass {
    @Implementation
    protected String formatName(String firstName, String middleName, String lastName) {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{firstName, middleName, lastName}) {
            if (part != null && !part.isEmpty()) {
                name.append(name.length() == 0 ? "" : " ").append(part);
            }
        }
        return name.toString();
    }

    @Implementation
    protected String formatName(Contact contact) {
        return ShadowAbstractEntity.of(contact).displayName();
    }

    @Implementation
    protected String formatName(Client client) {
        return formatName(client.getFirstName(), null, client.getLastName());
    }
}
