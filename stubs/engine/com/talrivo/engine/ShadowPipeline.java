// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Pipeline;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Pipeline: typed getters over its record. */
@Implements(value = Pipeline.class, callNativeMethodsByDefault = true)
public class ShadowPipeline extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return string("name");
    }
}
