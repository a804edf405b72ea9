// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.CannotAddDocumentException;
import com.talrivo.libpipeliner.CannotAddDocumentReason;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** CannotAddDocumentException: an upload refused, with why. */
@Implements(value = CannotAddDocumentException.class, callNativeMethodsByDefault = true)
public class ShadowCannotAddDocumentException {
    private CannotAddDocumentReason reason;

    static CannotAddDocumentException make(CannotAddDocumentReason reason, String fileName) {
        CannotAddDocumentException e = Natives.make(CannotAddDocumentException.class, fileName + ": " + reason);
        Shadow.<ShadowCannotAddDocumentException>extract(e).reason = reason;
        return e;
    }

    @Implementation
    protected CannotAddDocumentReason getReason() {
        return reason;
    }
}
