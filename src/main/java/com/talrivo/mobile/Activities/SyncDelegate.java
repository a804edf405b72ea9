/*
 * Callbacks the sync fragments use to start, cancel, retry or close sync and to query
 * cancellation.
 */
package com.talrivo.mobile.Activities;

public interface SyncDelegate {
    void startForegroundSync(SyncActivity.ProgressListener listener);

    void cancelForegroundSync();

    void closeSyncActivity();

    void retryForegroundSync();

    void setActionBarOverlay(boolean overlay);

    boolean isCancelled();
}
