/*
 * Native-backed editing session for a contact form; its single operation, changing the contact
 * type, runs in native code on the object behind the pointer.
 */
package com.talrivo.libpipeliner.forms.editing.session;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.ContactType;

public class ContactDetailEditingSession extends CppBackedClass implements DetailEditingSession {

    protected ContactDetailEditingSession(long pointer) {
        super(pointer);
    }

    public native void changeContactType(ContactType contactType);
}
