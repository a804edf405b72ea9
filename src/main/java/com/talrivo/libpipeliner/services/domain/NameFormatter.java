/*
 * Turns name parts, a Contact or a Client into one string in native code. Each source has an
 * overload with an explicit ContactNameFormat and one without, where no format is passed in.
 */
package com.talrivo.libpipeliner.services.domain;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.orm.profile.ContactNameFormat;

public class NameFormatter extends CppBackedClass {
    protected NameFormatter (long handle) {
        super (handle);
    }

    /**
     * The three name parts are same-typed strings, so their order must be first, middle, last.
     */
    public native String formatName(String firstName, String middleName, String lastName);

    public native String formatName(String firstName, String middleName, String lastName, ContactNameFormat format);

    public native String formatName(Contact contact);

    public native String formatName(Client client);

    public native String formatName(Contact contact, ContactNameFormat format);

    public native String formatName(Client client, ContactNameFormat format);
}
