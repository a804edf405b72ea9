// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.sync.ProgressStatus;
import com.talrivo.libpipeliner.sync.SyncErrorType;
import com.talrivo.libpipeliner.sync.SyncException;
import com.talrivo.libpipeliner.sync.SyncManager;
import com.talrivo.libpipeliner.sync.runner.SyncResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * SyncManager: a sync exchanges the connected space's store with the server's side of the space
 * (Engine.server). It first sends what changed here since the last sync (Engine.lastSync): the
 * records flushed since (their modified date) and those the server lacks go to the server as
 * flushed, and the server drops the records deleted here (those it holds that the store no longer
 * does, unless made on the server since). Then it takes the server's changes: a record changed or
 * made there since comes into the store as flushed, under the fields edited here and not yet flushed. The server refuses with its error (Engine.refuseSync) and refuses a space without a live
 * subscription (error 149). A background sync leaves the store alone while it holds changes not
 * yet flushed (NeedFlush); cancel stops a sync between sending and taking.
 */
@Implements(value = SyncManager.class, callNativeMethodsByDefault = true)
public class ShadowSyncManager extends ShadowCppBackedClass {
    private volatile boolean running;
    private volatile boolean cancelled;

    @Implementation
    protected boolean isThereAnyChangeToSend() {
        Store store = Engine.store();
        return store != null && store.unsent;
    }

    @Implementation
    protected SyncResult synchronize(boolean backGroundSync, Callback_progressCallback callback) throws SyncException {
        if (Engine.syncError != null) {
            throw ShadowSyncException.make(Engine.syncError, Engine.syncErrorCode, "The server refused the sync");
        }
        if (!Engine.subscribed(Engine.space)) {
            throw ShadowSyncException.make(SyncErrorType.CallError, 149, "The space's subscription has expired");
        }
        Store store = Engine.store();
        Store server = Engine.server(Engine.space);
        // Records are not flushed or deleted here while the sync reads and writes them.
        synchronized (store) {
            for (AbstractEntity e : backGroundSync ? store.all() : List.<AbstractEntity>of()) {
                if (!ShadowAbstractEntity.of(e).values.equals(ShadowAbstractEntity.of(e).saved)) {
                    return SyncResult.NeedFlush;
                }
            }
            running = true;
            cancelled = false;
            try {
                long since = Engine.lastSync;
                callback.callback(ProgressStatus.RestPost, 10);
                for (AbstractEntity e : store.all()) {
                    ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
                    if (s.saved != null && (since(s, "modified", since) || server.any(s.id) == null)) {
                        copy(server, s, s.saved);
                    }
                }
                for (AbstractEntity e : server.all()) {
                    if (store.any(ShadowAbstractEntity.of(e).id) == null && !since(ShadowAbstractEntity.of(e), "created", since)) {
                        server.remove(e);
                    }
                }
                store.unsent = false;
                if (cancelled) {
                    return SyncResult.Canceled;
                }
                callback.callback(ProgressStatus.Read, 50);
                for (AbstractEntity e : server.all()) {
                    ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
                    if (since(s, "modified", since) || since(s, "created", since)) {
                        copy(store, s, s.values);
                    }
                }
                callback.callback(ProgressStatus.Clean, 100);
                Engine.lastSync = System.currentTimeMillis();
                return SyncResult.Complete;
            } finally {
                running = false;
            }
        }
    }

    /** Whether the record's date field is at or after the time. */
    private static boolean since(ShadowAbstractEntity s, String field, long time) {
        Date d = s.date(field);
        return d != null && d.getTime() >= time;
    }

    /** Puts the values into the record of that id in the target (a new one when it holds none), as flushed. */
    private static void copy(Store target, ShadowAbstractEntity from, Map<String, Object> values) {
        AbstractEntity e = target.any(from.id);
        if (e == null) {
            target.put(ShadowAbstractEntity.make(from.type, from.id, new HashMap<>(values)));
        } else {
            ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
            Map<String, Object> merged = new HashMap<>(values);
            // A field edited here and not yet flushed keeps the edit (a form open while the sync runs).
            new HashMap<>(s.values).forEach((k, v) -> {
                if (s.saved != null && !Objects.equals(v, s.saved.get(k))) {
                    merged.put(k, v);
                }
            });
            s.values = merged;
            s.saved = new HashMap<>(values);
        }
    }

    /** Writes the changes not yet flushed to the store, as EntityManager.flush does. */
    @Implementation
    protected SyncResult flush() {
        Store store = Engine.store();
        for (AbstractEntity entity : store == null ? List.<AbstractEntity>of() : store.all()) {
            ShadowAbstractEntity.of(entity).flush();
        }
        Engine.updated();
        return SyncResult.Complete;
    }

    @Implementation
    protected void cancel() {
        cancelled = true;
    }

    @Implementation
    protected boolean isRunning() {
        return running;
    }

    @Implementation
    protected long getLastSyncDate() {
        return Engine.lastSync;
    }
}
