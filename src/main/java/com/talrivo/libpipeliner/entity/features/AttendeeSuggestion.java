/*
 * Wraps one attendee suggestion held in native code, which is one of three kinds: an email alone,
 * a client, or a contact with an email. The static factories build each kind, and the is and as
 * methods test and read it.
 */
package com.talrivo.libpipeliner.entity.features;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Client;

public class AttendeeSuggestion extends CppBackedClass {
    protected AttendeeSuggestion(long nativeObjectPtr) { super(nativeObjectPtr); }

    public static native AttendeeSuggestion withEmail(String email);
    public static native AttendeeSuggestion withClient(Client client);
    public static native AttendeeSuggestion withContact(ContactWithEmail contact);

    public native boolean isEmailOnly();
    public native boolean isClient();
    public native boolean isContact();

    public native String asEmailOnly();
    public native Client asClient();
    public native ContactWithEmail asContact();
}
