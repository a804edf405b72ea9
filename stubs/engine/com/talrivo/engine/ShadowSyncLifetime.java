// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.sync.SyncLifetime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** SyncLifetime: holds one value for get(). */
@Implements(value = SyncLifetime.class, callNativeMethodsByDefault = true)
public class ShadowSyncLifetime extends ShadowCppBackedClass {
    private Object value;

    static <T> SyncLifetime<T> of(Object value) {
        SyncLifetime<T> lifetime = Natives.make(SyncLifetime.class);
        Shadow.<ShadowSyncLifetime>extract(lifetime).value = value;
        return lifetime;
    }

    @Implementation
    protected Object get(String className) {
        return value;
    }
}
