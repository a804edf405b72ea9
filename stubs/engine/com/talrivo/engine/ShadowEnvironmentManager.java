// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.GlobalApplicationState;
import com.talrivo.libpipeliner.services.setup.environment.EnvironmentEnum;
import com.talrivo.libpipeliner.services.setup.environment.EnvironmentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** EnvironmentManager: keeps the environment it was made for; every environment has the stand-in's URLs. */
@Implements(value = EnvironmentManager.class, callNativeMethodsByDefault = true)
public class ShadowEnvironmentManager extends ShadowCppBackedClass {
    @RealObject
    private EnvironmentManager real;
    private EnvironmentEnum environment;

    @Implementation
    protected void constructor(String folder, Class<GlobalApplicationState> applicationStateClass, EnvironmentEnum environment) {
        Natives.register(real);
        this.environment = environment;
    }

    @Implementation
    protected String getApiUrl() {
        return Engine.API_URL;
    }

    @Implementation
    protected String getAccountsUrl() {
        return Engine.ACCOUNTS_URL;
    }

    @Implementation
    protected EnvironmentEnum getActualEnvironment() {
        return environment;
    }

    @Implementation
    protected void refresh() {
    }

    @Implementation
    protected void dispose() {
    }
}
