// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.callbacks.Callback_callback;
import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.services.setup.DatabaseInitializer;
import com.talrivo.libpipeliner.sync.ProgressStatus;
import com.talrivo.libpipeliner.sync.runner.SyncResult;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * DatabaseInitializer: downloading the last opened space copies the server's side of the space
 * (Engine.server: its records file with the server's changes since) into a Store in Engine;
 * connecting ties this container to that space's store.
 */
@Implements(value = DatabaseInitializer.class, callNativeMethodsByDefault = true)
public class ShadowDatabaseInitializer extends ShadowCppBackedClass {
    private volatile String connected;
    private volatile boolean cancelled;

    @Implementation
    protected boolean localDatabaseExists(boolean temporary) {
        return Engine.store() != null;
    }

    @Implementation
    protected SyncResult downloadDatabase(Callback_progressCallback progressListener) {
        cancelled = false;
        String name = Engine.space;
        JSONObject space = Engine.space(name);
        progressListener.callback(ProgressStatus.PreRead, 0);
        Store store = new Store(Engine.server(space.optString("name")));
        progressListener.callback(ProgressStatus.Read, 50);
        if (cancelled) {
            return SyncResult.Canceled;
        }
        Engine.stores.put(name, store);
        Engine.lastSync = System.currentTimeMillis();
        progressListener.callback(ProgressStatus.WriteClean, 100);
        return SyncResult.Complete;
    }

    @Implementation
    protected void cancelDownload() {
        cancelled = true;
    }

    @Implementation
    protected void connectToDatabase(boolean create) {
        connected = Engine.space;
    }

    @Implementation
    protected boolean getIsConnected() {
        String name = connected;
        return name != null && name.equals(Engine.space) && Engine.store() != null;
    }

    /** The engine calls it after its writes to the local database (Engine.updated). */
    @Implementation
    protected void registerUpdateCallback(Callback_callback callback) {
        Engine.updates = callback;
    }
}
