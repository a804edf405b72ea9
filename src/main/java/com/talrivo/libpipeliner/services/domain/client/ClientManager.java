/*
 * Declares the Java side of a native client-account service: a support request, a password change
 * and two profile updates. Each call is a native method bound through the cPtr handed to
 * CppBackedClass.
 */
package com.talrivo.libpipeliner.services.domain.client;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.DomainException;
import com.talrivo.libpipeliner.services.domain.client.remote.ClientFeedbackPriority;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

public class ClientManager extends CppBackedClass {
    /**
     * Protected, so instances come from this package or subclasses rather than arbitrary callers;
     * cPtr goes straight to the superclass.
     */
    protected ClientManager(long cPtr) {
        super(cPtr);
    }

    public native void sendSupportRequest(String category, String description, ClientFeedbackPriority priority) throws RemoteLoadException, DomainException;

    /**
     * Unlike the other calls it returns a boolean on top of its two checked exceptions, so callers
     * must handle both a false result and a thrown error.
     */
    public native boolean changeLoggedClientPassword(String oldPassword, String newPassword) throws RemoteLoadException, DomainException;

    public native void updateLoggedClient(LoggedClientInfo loggedClientInfo) throws RemoteLoadException, DomainException;

    /**
     * Overload that also passes raw image bytes; each overload is its own native entry point.
     */
    public native void updateLoggedClient(LoggedClientInfo loggedClientInfo, byte[] image_bytes) throws RemoteLoadException, DomainException;
}
