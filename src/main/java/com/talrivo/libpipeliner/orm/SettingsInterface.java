/*
 * Minimal contract shared by the three settings classes: store, read and list string key-value
 * pairs.
 */
package com.talrivo.libpipeliner.orm;

import java.util.Map;

public interface SettingsInterface {
    void set(String key, String value);

    String get(String key);

    Map<String, String> all();
}
