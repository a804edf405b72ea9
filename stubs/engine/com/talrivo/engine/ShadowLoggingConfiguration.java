// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.setup.LoggingConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LoggingConfiguration: the production preset logs nothing. */
@Implements(value = LoggingConfiguration.class, callNativeMethodsByDefault = true)
public class ShadowLoggingConfiguration {
    @Implementation
    protected static LoggingConfiguration productionConfig() {
        return new LoggingConfiguration(false, false, false, null, false, null, false, false);
    }
}
