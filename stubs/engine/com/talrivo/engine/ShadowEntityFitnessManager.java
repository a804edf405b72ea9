// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.fitness.EntityFitnessManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** EntityFitnessManager: it keeps no data cache, so there is nothing to clear. */
@Implements(value = EntityFitnessManager.class, callNativeMethodsByDefault = true)
public class ShadowEntityFitnessManager extends ShadowCppBackedClass {
    @Implementation
    protected void clearDataCache() {
    }
}
