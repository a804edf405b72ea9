// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.sync.SyncErrorType;
import com.talrivo.libpipeliner.sync.SyncException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** SyncException: a sync's failure, with its type and the server's error code (0: none). */
@Implements(value = SyncException.class, callNativeMethodsByDefault = true)
public class ShadowSyncException {
    private SyncErrorType type;
    private int code;
    private String message;

    static SyncException make(SyncErrorType type, int code, String message) {
        SyncException e = Natives.make(SyncException.class, message);
        ShadowSyncException s = Shadow.extract(e);
        s.type = type;
        s.code = code;
        s.message = message;
        return e;
    }

    @Implementation
    protected SyncErrorType getErrorType() {
        return type;
    }

    @Implementation
    protected int getErrorCode() {
        return code;
    }

    @Implementation
    protected String getTraceBack() {
        return message;
    }

    @Implementation
    protected boolean doLogAsSyncMessage() {
        return false;
    }

    @Implementation
    protected boolean shouldLogException() {
        return type != SyncErrorType.NoConnection;
    }

    @Implementation
    protected String toString_() {
        return type + " " + code + " " + message;
    }
}
