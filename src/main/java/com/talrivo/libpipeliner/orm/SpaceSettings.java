/*
 * Native-backed string settings store with the same members as LocalSettings. It implements
 * SettingsInterface, adds prefix lookup, removal, default reads and existence checks, and listens
 * for sync notifications.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

import java.util.Map;

public class SpaceSettings extends CppBackedClass implements SettingsInterface, SyncNotificationListener {
    protected SpaceSettings(long initAddr)
    {
        super(initAddr);
    }

    public native void clearCache();
    @Override
    public native void set(String key, String value);
    @Override
    public native String get(String key);
    @Override
    public native Map<String, String> all();
    public native Map<String, String> allStartingWith(String key);
    /**
     * Removal has no return value, so callers cannot tell from the call whether the key existed;
     * use exists first.
     */
    public native void unset(String key);
    public native String getOr(String key, String def);
    public native boolean exists(String key);
}
