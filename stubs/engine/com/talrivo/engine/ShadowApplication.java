// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Application: an app that records come from (the feed's applications), by name. */
@Implements(value = Application.class, callNativeMethodsByDefault = true)
public class ShadowApplication extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }
}
