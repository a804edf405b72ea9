// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** RemoteLoadException: a server's refusal, with its HTTP status and server error code. */
@Implements(value = RemoteLoadException.class, callNativeMethodsByDefault = true)
public class ShadowRemoteLoadException {
    private int httpStatusCode;
    private int serverErrorCode;
    private String message;

    static RemoteLoadException make(int httpStatusCode, int serverErrorCode, String message) {
        RemoteLoadException e = Natives.make(RemoteLoadException.class, message);
        ShadowRemoteLoadException s = Shadow.extract(e);
        s.httpStatusCode = httpStatusCode;
        s.serverErrorCode = serverErrorCode;
        s.message = message;
        return e;
    }

    @Implementation
    protected String getServerErrorMessage() {
        return message;
    }

    @Implementation
    protected int getServerErrorCode() {
        return serverErrorCode;
    }

    @Implementation
    protected int getHttpStatusCode() {
        return httpStatusCode;
    }

    @Implementation
    protected String toString_() {
        return httpStatusCode + " " + serverErrorCode + " " + message;
    }
}
