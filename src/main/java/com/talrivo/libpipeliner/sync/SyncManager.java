/*
 * Native implementation of SyncManagerInterface. synchronize takes a background flag and a
 * progress callback and returns a SyncResult: Complete, Canceled or NeedFlush. Beyond the
 * interface, it adds a pending-changes check and the last sync time as a Date.
 */
package com.talrivo.libpipeliner.sync;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.sync.runner.SyncResult;

import java.util.Date;

public class SyncManager extends CppBackedClass implements SyncManagerInterface {
    protected SyncManager(long cppHandle) {
        super(cppHandle);
    }

    /**
     * Not part of the interface. It declares the broader SqliteSyncException rather than
     * SyncException.
     */
    public native boolean isThereAnyChangeToSend() throws SqliteSyncException;
    @Override
    public native SyncResult synchronize(boolean backGroundSync, Callback_progressCallback callback) throws SyncException;
    public native Date getLastSyncDatetime();
    @Override public native void cancel();
    @Override public native boolean isRunning();
    @Override public native SyncResult flush() throws SyncException;
    @Override public native long getLastSyncDate();

}
