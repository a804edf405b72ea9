// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.orm.FetchFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

/** FetchFormat: a query's result, already read into a list. */
@Implements(value = FetchFormat.class, callNativeMethodsByDefault = true)
public class ShadowFetchFormat extends ShadowCppBackedClass {
    private List<Object> objects;

    static FetchFormat<?> of(List<Object> objects) {
        FetchFormat<?> result = Natives.make(FetchFormat.class);
        Shadow.<ShadowFetchFormat>extract(result).objects = objects;
        return result;
    }

    @Implementation
    protected List<Object> objects() {
        return objects;
    }

    @Implementation
    protected List<Object> lazyObjects() {
        return objects;
    }
}
