// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.rollup.RollupDataCache;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** RollupDataCache: the stand-in's store keeps no rolled-up values, so there is nothing to clear. */
@Implements(value = RollupDataCache.class, callNativeMethodsByDefault = true)
public class ShadowRollupDataCache extends ShadowCppBackedClass {
    @Implementation
    protected void clearCache() {
    }
}
