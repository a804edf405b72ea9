// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.setup.Configuration;
import com.talrivo.libpipeliner.services.setup.LoggingConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Configuration: the native shortcut that builds one from the URLs and logging settings. */
@Implements(value = Configuration.class, callNativeMethodsByDefault = true)
public class ShadowConfiguration {
    @Implementation
    protected static Configuration simple(String serverUrl, String accountsUrl, LoggingConfiguration logging) {
        return new Configuration(serverUrl, accountsUrl, logging, null, false);
    }

    /** This engine's product family: the one its spaces have (ShadowTokenSpaceDbInfo.getProduct_family). */
    @Implementation
    protected static int getProductFamily() {
        return 0;
    }
}
