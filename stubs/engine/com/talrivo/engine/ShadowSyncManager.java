// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.sync.ProgressStatus;
import com.talrivo.libpipeliner.sync.SyncManager;
import com.talrivo.libpipeliner.sync.runner.SyncResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** SyncManager: the server has nothing new and the store keeps no changes to send, so a sync just completes. */
@Implements(value = SyncManager.class, callNativeMethodsByDefault = true)
public class ShadowSyncManager extends ShadowCppBackedClass {
    @Implementation
    protected boolean isThereAnyChangeToSend() {
        return false;
    }

    @Implementation
    protected SyncResult synchronize(boolean backGroundSync, Callback_progressCallback callback) {
        callback.callback(ProgressStatus.Read, 50);
        callback.callback(ProgressStatus.Clean, 100);
        Engine.lastSync = System.currentTimeMillis();
        return SyncResult.Complete;
    }

    @Implementation
    protected void cancel() {
    }

    @Implementation
    protected boolean isRunning() {
        return false;
    }

    @Implementation
    protected long getLastSyncDate() {
        return Engine.lastSync;
    }
}
