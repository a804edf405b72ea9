/*
 * Receives the progress and the outcome (finished, failed or cancelled) of one foreground sync;
 * Sync calls it on the main thread.
 */
package com.talrivo.mobile.Core.Sync;

import com.talrivo.libpipeliner.sync.ProgressStatus;

public interface ForegroundSyncListener {
    /**
     * Sync never sends a percent below 1.
     */
    void foregroundSyncProgressChanged(ProgressStatus progressStatus, int percent);
    void foregroundSyncFinished();
    void foregroundSyncFailWithError(Exception error);
    void foregroundSyncCancelled();
}
