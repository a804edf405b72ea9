// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.orm.ApplicationSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** ApplicationSettings: the application settings held in Engine. */
@Implements(value = ApplicationSettings.class, callNativeMethodsByDefault = true)
public class ShadowApplicationSettings extends ShadowCppBackedClass {
    @Implementation
    protected void set(String key, String value) {
        Engine.settings.put(key, value);
    }

    @Implementation
    protected String get(String key) {
        return Engine.settings.get(key);
    }

    @Implementation
    protected String getOr(String key, String def) {
        return Engine.settings.getOrDefault(key, def);
    }

    @Implementation
    protected boolean exists(String key) {
        return Engine.settings.containsKey(key);
    }

    @Implementation
    protected void unset(String key) {
        Engine.settings.remove(key);
    }

    @Implementation
    protected Map<String, String> allStartingWith(String key) {
        Map<String, String> result = new HashMap<>();
        Engine.settings.forEach((k, v) -> {
            if (k.startsWith(key)) {
                result.put(k, v);
            }
        });
        return result;
    }
}
