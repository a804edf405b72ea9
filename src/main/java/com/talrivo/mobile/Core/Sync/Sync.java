/*
 * Coordinates data synchronization through the library's SyncManager, both foreground runs
 * requested with a listener and background runs planned by a timer, for example after database
 * updates or push messages. Every run executes on one shared handler thread while holding
 * mSyncLock, so only one runs at a time. Foreground runs also hold mForegroundSyncLock, and
 * invokeAfterForegroundSync uses that lock to keep other work from overlapping them. A failed
 * background run blocks further background runs until the next foreground run resets the block,
 * and the error is stored and broadcast. When a background run returns NeedFlush, the next
 * complete flush starts another background run; dispose cancels, stops the timer and makes queued
 * runs exit.
 */
package com.talrivo.mobile.Core.Sync;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.callbacks.Callback_callback;
import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;
import com.talrivo.libpipeliner.sync.ProgressStatus;
import com.talrivo.libpipeliner.sync.SyncErrorType;
import com.talrivo.libpipeliner.sync.SyncException;
import com.talrivo.libpipeliner.sync.SyncManager;
import com.talrivo.libpipeliner.sync.runner.SyncResult;
import com.talrivo.mobile.App;
import com.talrivo.mobile.AppLifecycleHandler;
import com.talrivo.mobile.Core.Fcm.FcmUtils;
import com.talrivo.mobile.Core.InApp.InAppManager;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.RunnableT;
import com.talrivo.mobile.Utils.ErrorHelper;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.SyncExceptionHelper;
import com.talrivo.mobile.Utils.localization.GlobalKt;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;

public class Sync {

    /**
     * Intent action broadcast through ErrorHelper when a background run starts and when it ends.
     */
    public final static String BACKGROUND_SYNC_STATE_CHANGED_NOTIFICATION = "backgroundSyncStateChanged";
    /**
     * Intent action broadcast whenever the stored background error is set, including when it is
     * set to null.
     */
    public final static String BACKGROUND_ERROR_CHANGED_NOTIFICATION = "backgroundErrorChanged";
    public final static String HANDLED_ERROR_RETRIEVED_NOTIFICATION = "handledErrorRetrieved";
    public final static String HANDLED_ERROR_DATA = "handledErrorData";

    /**
     * Held by flush while the rollup cache is cleared and the manager flushes; it is static, so it
     * is shared by every instance.
     */
    public static final Object flushLock = new Object();

    /**
     * One looper thread shared by all instances; runs posted to it execute one after another in
     * post order.
     */
    private static final Handler libSyncHandler;

    static {
        HandlerThread thread = new HandlerThread("LibSyncThread");
        thread.start();
        libSyncHandler = new Handler(thread.getLooper());
    }

    /**
     * Timer for the next planned background run; each schedule replaces it, and it is cancelled
     * when its task runs or on dispose.
     */
    private Timer mPlannedSyncTimer;

    private ServiceContainer mServiceContainer;

    private final ReentrantLock mSyncLock = new ReentrantLock(); // one sync at a time
    private final ReentrantLock mForegroundSyncLock = new ReentrantLock(); // foreground sync and all invokeAfterForegroundSync() cannot be run at the same time

    /**
     * Set when a background run fails; startBackgroundSync refuses to run until a foreground
     * synchronize resets it.
     */
    private volatile boolean mBackSyncShouldNotRun;
    private volatile Exception mBackgroundSyncError;
    /**
     * Last percent sent to the foreground listener; reset to 0 before each attempt so that the
     * first progress callback is forwarded.
     */
    private int mLastProgress;
    /**
     * Sticky request to start the next planned run even without local changes;
     * scheduleBackgroundJob ORs it in and a started planned run clears it.
     */
    private boolean mSkipCheckForChanges;
    /**
     * Set when a background run returned NeedFlush; the next complete flush clears it and starts a
     * background run.
     */
    private boolean mStartAfterFlush;
    private boolean mIsDisposed;
    /**
     * Copy of the token manager's background-sync flag, so isBackgroundSyncEnabled does not call
     * the token manager.
     */
    private boolean mCachedIsBgSyncOn;
    /**
     * True only while synchronize executes on the library thread; other threads read it, hence
     * volatile.
     */
    private volatile boolean mIsSyncRunning;

    /**
     * Delay in milliseconds before a planned run, and also the timer period; the task cancels the
     * timer on its first run.
     */
    private static final int PLANNED_SYNC_INTERVAL = 1000;
    /**
     * Number of attempts per background run; a foreground run makes a single attempt.
     */
    private static final int BACKGROUND_MAX_RETRIES = 3;

    /**
     * Runs 'runnable' in mutual exclusion with other
     * invokeAfterForegroundSync() callers and
     * foreground sync executions.
     * <p>
     * If the lock is free, 'runnable' is executed immediately
     * on the calling thread and its result is returned.
     * <p>
     * Otherwise null is returned, 'runnable' is not executed,
     * and 'later' (if not null) is run on the main thread
     * once the lock becomes available.
     */
    public <T> T invokeAfterForegroundSync(final RunnableT<T> runnable, final Runnable later) {

        // tryLock returns at once instead of waiting; because the lock is reentrant, a thread
        // already holding it also succeeds.
        if (mForegroundSyncLock.tryLock()) {
            try {
                return runnable.run();
            } finally {
                mForegroundSyncLock.unlock();
            }
        }

        // wait for the lock in a separate thread,
        //  then run 'later' on the main thread while holding it
        if (later != null) {
            // Each deferred call gets its own thread; several waiting threads take the lock one at
            // a time, so their 'later' actions never overlap.
            final Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mForegroundSyncLock.lock();
                        // The waiting thread keeps the lock until 'later' has run on the main
                        // thread; the semaphore starts with zero permits and blocks it until
                        // 'later' releases one.
                        final Semaphore s = new Semaphore(0);
                        App.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                later.run();
                                s.release();
                            }
                        });
                        s.acquire();
                    } catch (InterruptedException e) { // okay
                    } finally {
                        // If the wait is interrupted, the lock is released here even though
                        // 'later' may still be queued on the main thread.
                        mForegroundSyncLock.unlock();
                    }
                }
            });

            t.setName("invokeAfterForegroundSync");
            t.start();
        }
        return null;
    }


    /**
     * The cached flag changes only after the token manager stores the value; if storing throws,
     * the cache keeps its old value and the error is only logged.
     */
    public void setIsBackgroundSyncEnabled(boolean enabled) {
        try {
            mServiceContainer.getTokenManager().setIsBgSyncOn(enabled);
            mCachedIsBgSyncOn = enabled;
        } catch (SqliteSyncException e) {
            Logger.log(null, e);
        }
    }


    /**
     * Registers for database updates, sets the messaging topics, then clears the background error
     * (which broadcasts) and loads the cached flag, which stays false if reading fails.
     */
    public Sync(ServiceContainer serviceContainer) {
        syncPrint("init");

        mServiceContainer = serviceContainer;

        // The update callback hands scheduling to the main thread; false keeps the change check,
        // so the planned run starts only if there is something to send.
        mServiceContainer.getDatabaseInitializer().registerUpdateCallback(new Callback_callback() {
            @Override
            public void callback() {
                App.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        scheduleBackgroundJob(false);
                    }
                });
            }
        });

        try {
            // A failure here is only logged, so construction continues.
            FcmUtils.setTopicsFromTokenManager(serviceContainer.getTokenManager());
        } catch (Exception e) {
            Logger.log(null, e);
        }

        setBackgroundSyncError(null);

        try {
            mCachedIsBgSyncOn = mServiceContainer.getTokenManager().getIsBgSyncOn();
        } catch (SqliteSyncException e) {
            Logger.log(null, e);
        }
    }


    /**
     * The manager's value is passed to Date, which treats it as milliseconds since the epoch.
     */
    public Date getLastSyncDate() {
        return new Date(getSyncManager().getLastSyncDate());
    }

    private SyncManager getSyncManager() {
        return mServiceContainer.getSyncManager();
    }

    /**
     * A push message plans a background run that skips the local change check.
     */
    public void messageReceived(String sender) {

        syncPrint("gcm for " + sender);

        App.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                scheduleBackgroundJob(true);
            }
        });
    }

    /**
     * Returns once the run is queued; cancel first blocks the caller until any running sync
     * releases mSyncLock, and the run itself happens on the library thread.
     */
    public void startForegroundSync(final ForegroundSyncListener listener) {

        Logger.clsLog("foreground sync started");

        if (listener == null) {
            String error = "ForegroundSyncListener cannot be null";
            syncPrint(error);
            throw new RuntimeException(error);
        }

        // cancel a running sync and wait for it to stop
        cancel();

        // Locks are taken in the order mSyncLock then mForegroundSyncLock and released in reverse;
        // background runs take only mSyncLock.
        libSyncHandler.post(new Runnable() {
            @Override
            public void run() {
                mSyncLock.lock();
                mForegroundSyncLock.lock();
                try {
                    // After dispose the listener gets foregroundSyncFailWithError and no progress
                    // at all.
                    if (mIsDisposed) {
                        syncPrint("sync disposed (fore)");
                        throw new Exception("Sync object was disposed");
                    }

                    // An initial 1 percent is posted before the manager reports anything, so the
                    // listener sees progress at once.
                    App.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.foregroundSyncProgressChanged(ProgressStatus.PreRead, 1);
                        }
                    });
                    // With a listener, synchronize makes one attempt and first clears the
                    // background error and the block flag.
                    final SyncResult result = synchronize(listener);

                    App.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only Canceled is reported as cancelled; any other returned result is
                            // reported as finished.
                            if (result == SyncResult.Canceled) {
                                Logger.clsLog("foreground sync canceled");
                                listener.foregroundSyncCancelled();
                            } else {
                                Logger.clsLog("foreground sync finished");
                                listener.foregroundSyncFinished();
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Disposal and synchronize failures, HandledException included, all reach the
                    // listener here on the main thread.
                    Logger.clsLog("foreground sync failed: " + e.getMessage());
                    syncPrint("foreground error " + e);
                    App.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.foregroundSyncFailWithError(e);
                        }
                    });
                } finally {
                    // Both locks are released before updateInApp, so its tryLock can succeed and
                    // run the update at once on this thread.
                    mForegroundSyncLock.unlock();
                    mSyncLock.unlock();

                    updateInApp();
                }
            }
        });
    }

    private void broadcastBackgroundSyncState() {
        final Intent i = new Intent(BACKGROUND_SYNC_STATE_CHANGED_NOTIFICATION);
        ErrorHelper.sendBroadcast(i);
    }


    /**
     * Called from the planned-timer task and from flush. If a sync is already executing, the run
     * is planned again with the change check skipped instead of being queued.
     */
    private void startBackgroundSync() {
        if (mBackSyncShouldNotRun || !isBackgroundSyncEnabled()) {
            syncPrint("back sync should not run, enabled: " + isBackgroundSyncEnabled());
            return;
        }

        // mIsSyncRunning is set only inside synchronize, so a run that is posted but not yet
        // started is not seen here.
        if (mIsSyncRunning) {
            scheduleBackgroundJob(true);
        } else {

            libSyncHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSyncLock.lock();

                    try {
                        // Disposal can happen between posting and running; the return still passes
                        // through finally, which broadcasts and updates the in-app manager.
                        if (mIsDisposed) {
                            syncPrint("sync disposed (back)");
                            return;
                        }
                        // First state broadcast, sent while the lock is held and before
                        // synchronize starts.
                        broadcastBackgroundSyncState();

                        // A null listener selects background mode, with up to
                        // BACKGROUND_MAX_RETRIES attempts and no progress reports.
                        final SyncResult result = synchronize(null);

                        // reschedule the sync after synchronize() was canceled
                        if (result == SyncResult.Canceled) {
                            syncPrint("background sync cancelled");
                            App.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    scheduleBackgroundJob(true);
                                }
                            });
                            return;
                        }
                        // NeedFlush ends the run as is; the next complete flush starts it again.
                        if (result == SyncResult.NeedFlush) {
                            mStartAfterFlush = true;
                        }
                    } catch (Exception e) {
                        // Any failure, HandledException included, blocks background runs until the
                        // next foreground run; the error is stored and broadcast.
                        syncPrint("background error " + e);
                        mBackSyncShouldNotRun = true;
                        setBackgroundSyncError(e);
                    } finally {
                        mSyncLock.unlock();

                        // Second state broadcast, after the lock is released; mIsSyncRunning is
                        // already false by then.
                        broadcastBackgroundSyncState();
                        updateInApp();
                    }
                }
            });
        }
    }

    /**
     * Asks the manager to stop, then blocks the caller until the running sync releases mSyncLock;
     * with no sync running it returns at once.
     */
    public void cancel() {
        syncPrint("cancel start");

        getSyncManager().cancel();

        mSyncLock.lock();
        // wait until the running sync has stopped
        mSyncLock.unlock();

        syncPrint("cancel end");
    }

    public boolean isSeamlessUpgradeNeeded() {
        return Initializer.getInstance().getGlobalModel().isSeamlessUpgradeNeeded(null);
    }

    /**
     * Returns false only when a seamless upgrade is needed and nothing is flushed; otherwise it
     * returns true, even when the flush throws, which is only logged.
     */
    public boolean flush() {
        if (isSeamlessUpgradeNeeded()) return false;

        try {
            Logger.clsLog("sync flush");
            syncPrint("flush start");
            SyncResult result;
            // The rollup cache is cleared and the manager is flushed under flushLock, so two calls
            // to flush never overlap there.
            synchronized (flushLock) {
                Initializer.getInstance().getGlobalModel().getEntityManager().getRollupDataCache().clearCache();
                result = getSyncManager().flush();
            }

            // Any result other than Complete leaves mStartAfterFlush set and the global model
            // untouched.
            if (result == SyncResult.Complete) {

                if (mStartAfterFlush) {
                    mStartAfterFlush = false;
                    startBackgroundSync();
                }

                Initializer.getInstance().getGlobalModel().clear();
            }
        } catch (SyncException e) {
            Logger.log(null, e);
            syncPrint("flush failed " + e);
        } finally {
            syncPrint("flush end");
        }
        return true;
    }

    /**
     * cancel waits for a running sync. Then, while holding mSyncLock so that no run is midway, the
     * timer stops, the update callback is replaced by one that does nothing, and mIsDisposed makes
     * queued runs exit.
     */
    public void dispose() {
        cancel();

        mSyncLock.lock();
        try {
            invalidateTimer();

            mServiceContainer.getDatabaseInitializer().registerUpdateCallback(new EmptyCallback()); // ignore callback
            mServiceContainer = null;

            mIsDisposed = true;

            FcmUtils.setTopicsFromTokenManager(null);
        } finally {
            mSyncLock.unlock();
        }

        syncPrint("disposed");
    }

    private static class EmptyCallback implements Callback_callback {
        @Override
        public void callback() { }
    }

    /**
     * Runs on the library thread with mSyncLock held and returns the manager's result, or throws
     * the failure of the last attempt.
     */
    private SyncResult synchronize(final ForegroundSyncListener foregroundListener) throws Exception {
        try {
            mIsSyncRunning = true;

            final boolean isForeground = foregroundListener != null;
            if (isForeground) {
                setBackgroundSyncError(null);
                mBackSyncShouldNotRun = false;
            }

            int retries = isForeground ? 1 : BACKGROUND_MAX_RETRIES;
            SyncResult result = null;
            Exception error = null;

            // The loop ends on success, on an error the helper marks as handled, or on a
            // CallError; other errors are retried. For example, three background failures of
            // another type make three attempts and throw the third error.
            for (int i = 0; i < retries; ++i) {
                try {
                    mLastProgress = 0;

                    result = getSyncManager().synchronize(isForeground, new Callback_progressCallback() {
                        @Override
                        public void callback(final ProgressStatus status, final double progress) {
                            if (isForeground) {
                                // Progress is cut to an int and floored at 1, so 0.4 becomes 1 and
                                // 57.9 becomes 57; only a changed value is posted to the main
                                // thread.
                                final int p = Math.max(1, (int) progress);
                                if (mLastProgress != p) {
                                    mLastProgress = p;
                                    App.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            foregroundListener.foregroundSyncProgressChanged(status, p);
                                        }
                                    });
                                }
                            }
                        }
                    });
                    // Cleared so that a success after a failed attempt does not throw the earlier
                    // error.
                    error = null;
                } catch (Exception e) {
                    GlobalKt.sendToCrashlyticsIfNeeded(e);
                    error = e;
                    result = null;
                }

                syncPrint("result: " + result + " " + error + " fore: " + isForeground);

                // The global model is cleared after every foreground attempt, whether it failed or
                // not.
                if (isForeground) {
                    Initializer.getInstance().getGlobalModel().clear();
                }

                if (error != null) {

                    SyncExceptionHelper.Data data = SyncExceptionHelper.getExceptionDataWithLogging(null, error);
                    SyncExceptionHelper.HandlerType handled = data.isHandled();

                    // Handled errors other than ManualSyncRequired are broadcast and replaced by
                    // HandledException; ManualSyncRequired keeps the original error. In both cases
                    // no retry follows.
                    if (handled != SyncExceptionHelper.HandlerType.None) {
                        if (handled != SyncExceptionHelper.HandlerType.ManualSyncRequired) {
                            error = new HandledException();
                            ErrorHelper.sendHandledExceptionBroadcast(data);
                        } else {
                            syncPrint("manual sync is required");
                        }
                        break;
                    } else if (error instanceof SyncException) {
                        final SyncErrorType type = ((SyncException) error).getErrorType();
                        if (type == SyncErrorType.CallError) {
                            syncPrint("manual sync is required");
                            break;
                        }
                    }
                } else {
                    break;
                }
            }

            // After the loop, error holds the last attempt's failure, or null if that attempt
            // succeeded.
            if (error != null) throw error;
            return result;

        } finally {
            // Reset even when an error is thrown, so isSyncRunning does not stay true.
            mIsSyncRunning = false;
        }
    }

    /**
     * Updates the in-app manager at once when no foreground sync holds the lock; otherwise the
     * same action runs on the main thread once the lock is free. Nothing happens if the global
     * model has no in-app manager.
     */
    private void updateInApp() {
        final Runnable action = new Runnable() {
            @Override
            public void run() {
                InAppManager inAppManager = Initializer.getInstance().getGlobalModel().getInAppManager();
                if (inAppManager != null) {
                    syncPrint("update inApp");
                    inAppManager.update();
                }
            }
        };

        invokeAfterForegroundSync(new RunnableT<Void>() {
            @Override
            public Void run() {
                action.run();
                return null;
            }
        }, action);
    }

    /**
     * Stores the error and broadcasts every time, even when the value is null or unchanged.
     */
    private void setBackgroundSyncError(Exception error) {
        mBackgroundSyncError = error;

        syncPrint("background error " + error);
        ErrorHelper.sendBroadcast(new Intent(BACKGROUND_ERROR_CHANGED_NOTIFICATION));
    }

    /**
     * Thrown by synchronize in place of an error whose data was already broadcast as handled.
     */
    public static class HandledException extends Exception {
    }

    /**
     * Does nothing when no timer exists; a cancelled timer is dropped and never reused.
     */
    private void invalidateTimer() {
        if (mPlannedSyncTimer != null) {
            mPlannedSyncTimer.cancel();
            mPlannedSyncTimer = null;
        }
    }

    /**
     * Does nothing while the app is marked as in background. Each call replaces the pending timer,
     * so calls within a second push the run back, and because the skip flag is ORed in, one true
     * survives later false calls. For example, a push at 0 s and a database update at 0.5 s give
     * one run near 1.5 s that skips the change check.
     */
    private void scheduleBackgroundJob(boolean skipCheckForChanges) {
        if (AppLifecycleHandler.wasInBackground) {
            syncPrint("sync stopped. app is in background");
            return;
        }

        mSkipCheckForChanges |= skipCheckForChanges;

        syncPrint("schedule, skipCheckForChanges: " + mSkipCheckForChanges);

        invalidateTimer();
        mPlannedSyncTimer = new Timer();
        mPlannedSyncTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The timer thread only hands work to the main thread; the checks and the start
                // run there.
                App.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            invalidateTimer();
                            syncPrint("start planned sync");

                            // Reads as "disposed, or (no skip requested and nothing to send)";
                            // returning here leaves mSkipCheckForChanges unchanged.
                            if (mIsDisposed || !mSkipCheckForChanges && !getSyncManager().isThereAnyChangeToSend()) {
                                syncPrint("no changes");
                                return;
                            }
                            mSkipCheckForChanges = false;

                            startBackgroundSync();
                        } catch (SqliteSyncException e) {
                            // If the change check fails, the error is logged and no run is
                            // started.
                            Logger.log(null, e);
                        }
                    }
                });
            }
        }, PLANNED_SYNC_INTERVAL, PLANNED_SYNC_INTERVAL);
    }

    private static void syncPrint(Object o) {
    }

    public Exception getBackgroundError() {
        return mBackgroundSyncError;
    }

    /**
     * False after dispose, whatever the stored flag says.
     */
    public boolean isBackgroundSyncEnabled() {
        return !mIsDisposed && mCachedIsBgSyncOn;
    }

    /**
     * Covers only the time spent inside synchronize, not runs that are queued on the library
     * thread.
     */
    public boolean isSyncRunning() {
        return mIsSyncRunning;
    }
}
