// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.Screen;
import com.talrivo.libpipeliner.services.domain.ScreenAccessManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ScreenAccessManager: plan features, each refused until a test's Engine.grantFeature(name). */
@Implements(value = ScreenAccessManager.class, callNativeMethodsByDefault = true)
public class ShadowScreenAccessManager extends ShadowCppBackedClass {
    @Implementation
    protected boolean canAccessScreen(Screen screen) {
        return Engine.feature(screen.name());
    }

    @Implementation
    protected boolean hasAccessToReports() {
        return Engine.feature("Reports");
    }
}
