/*
 * Keeps an eagerly created process-wide singleton that lazily owns the GlobalModel and
 * EntityRepository, creating them under a lock on itself. GlobalModel locks the same monitor. Work
 * can be routed through the current Sync manager so that it runs after a foreground sync, or it
 * runs at once when no Sync exists. dispose clears pending call, intent and notification state,
 * then drops both objects so the next access builds fresh ones.
 */
package com.talrivo.mobile.Core;

import android.os.Looper;

import com.talrivo.mobile.Activities.IncomingCallActivity;
import com.talrivo.mobile.Core.AppRepo.EntityRepository;
import com.talrivo.mobile.Core.Notifications.IntentHandler;
import com.talrivo.mobile.Core.Sync.Sync;
import com.talrivo.mobile.Utils.CallLogger;

public final class Initializer {

    private static final Initializer instance = new Initializer();

    private GlobalModel globalModel;
    private EntityRepository entityRepository;

    private Initializer() {
    }

    public static Initializer getInstance() {
        return instance;
    }

    public GlobalModel getGlobalModel() {
        synchronized (Initializer.getInstance()) {
            if (globalModel == null) {
                globalModel = new GlobalModel();
            }
            return globalModel;
        }
    }

    public EntityRepository getEntityRepository() {
        synchronized (Initializer.getInstance()) {
            if (entityRepository == null)
                entityRepository = new EntityRepository();
            return entityRepository;
        }
    }

    /**
     * Without a Sync manager, the procedure runs synchronously on the calling thread and
     * whenFinished is not invoked here.
     */
    public <T> T invokeAfterForegroundSync(final RunnableT<T> procedure,  Runnable whenFinished) {
        Thread currentThread = Thread.currentThread();
        Thread mainThread = Looper.getMainLooper().getThread();

        Sync sync = getGlobalModel().getSyncManager();
        if (sync != null) {
            return sync.invokeAfterForegroundSync(procedure, whenFinished);
        } else {
            return procedure.run();
        }
    }

    /**
     * Adapts a plain Runnable to RunnableT by returning null as the Void result.
     */
    public void invokeAfterForegroundSync(final Runnable now, Runnable whenFinished) {
        invokeAfterForegroundSync(new RunnableT<Void>() {
            @Override
            public Void run() {
                now.run();
                return null;
            }
        }, whenFinished);
    }

    /**
     * Passes the same runnable as both the procedure and the completion callback.
     */
    public void invokeAfterForegroundSync(Runnable procedure) {
        invokeAfterForegroundSync(procedure,procedure);
    }

    /**
     * The cleanup calls run outside the lock. Only the model disposal and the reset of both
     * references happen under it.
     */
    public void dispose(){
        CallLogger.clearPendingCalls();
        IncomingCallActivity.clearPendingIntents();
        IntentHandler.sendClearAllNotificationsBroadcastIntent();

        ShortcutHelper.getInstance().updateShortcuts();

        synchronized (Initializer.getInstance()) {
            if(globalModel != null){
                globalModel.dispose();
            }
            globalModel = null;
            entityRepository = null;
        }
    }
}
