/*
 * Exception for sync failures whose details are all native calls on the handle-backed object.
 * These details are the traceback, the error type and numeric code, two logging flags and a text
 * form.
 */
package com.talrivo.libpipeliner.sync;

import com.talrivo.libpipeliner.SqliteSyncException;

public class SyncException extends SqliteSyncException {
    protected SyncException(long cppHandle, String hashCode) {
        super(cppHandle, hashCode);
    }

    public native String getTraceBack ();
    public native SyncErrorType getErrorType ();
    public native int getErrorCode ();
    public native boolean doLogAsSyncMessage ();
    public native boolean shouldLogException ();

    public native String toString_ ();
}
