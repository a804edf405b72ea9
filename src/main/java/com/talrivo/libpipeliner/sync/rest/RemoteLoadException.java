/*
 * Exception for remote load failures. Its server message, server error code, HTTP status and text
 * form all come from native calls on the handle-backed object.
 */
package com.talrivo.libpipeliner.sync.rest;

import com.talrivo.libpipeliner.SqliteSyncException;

public class RemoteLoadException extends SqliteSyncException {
    protected RemoteLoadException(long cppHandle, String hashCode) {
        super(cppHandle, hashCode);
    }

    public native String getServerErrorMessage ();
    public native int getServerErrorCode ();
    public native int getHttpStatusCode ();

    public native String toString_ ();
}
