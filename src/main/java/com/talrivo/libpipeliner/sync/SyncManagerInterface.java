/*
 * Contract for a sync runner. Synchronize and flush both return a SyncResult; the runner can also
 * be cancelled or polled while running, and reports the last sync time as a long.
 */
package com.talrivo.libpipeliner.sync;

import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.sync.runner.SyncResult;

public interface SyncManagerInterface {
    SyncResult synchronize(boolean backGroundSync, Callback_progressCallback callback) throws SyncException;

    void cancel();

    boolean isRunning();

    SyncResult flush() throws SyncException;

    long getLastSyncDate();
}
