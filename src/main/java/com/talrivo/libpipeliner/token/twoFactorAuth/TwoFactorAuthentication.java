/*
 * Native-backed two-factor flow: getMethods lists options, start begins verification from a long
 * method id, the same type as the method id field, and challenge and checkStatus return booleans.
 * Each call can throw RemoteLoadException.
 */
package com.talrivo.libpipeliner.token.twoFactorAuth;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

public class TwoFactorAuthentication extends CppBackedClass {
    protected TwoFactorAuthentication(long cppObject) {
        super(cppObject);
    }
    public native boolean challenge(String code) throws RemoteLoadException;
    public native void start(long fromMethodId) throws RemoteLoadException;
    public native boolean checkStatus() throws RemoteLoadException;
    public native TwoFactorAuthenticationMethod[] getMethods() throws RemoteLoadException;
}
