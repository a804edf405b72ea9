/*
 * Native-backed string settings store with the same members as ApplicationSettings, except that it
 * has no static refreshTransactionId. It implements SettingsInterface for set, get and all, adds
 * prefix lookup, removal, default reads and existence checks, and listens for sync notifications.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

import java.util.Map;

public class LocalSettings extends CppBackedClass implements SettingsInterface, SyncNotificationListener {
    public native void clearCache();
    @Override
    public native void set(String key, String value);
    @Override
    public native String get(String key);
    @Override
    public native Map<String, String> all();
    /**
     * Returns, as a map, the entries whose keys begin with the given text.
     */
    public native Map<String, String> allStartingWith(String key);
    public native void unset(String key);
    public native String getOr(String key, String def);
    public native boolean exists(String key);

    protected LocalSettings(long initAddr) {
        super(initAddr);
    }
}
