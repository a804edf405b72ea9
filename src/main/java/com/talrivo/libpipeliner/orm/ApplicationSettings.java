/*
 * Native-backed key-value settings store that also acts as a SyncNotificationListener. Keys and
 * values are strings, and it offers reads with a default, prefix queries, removal and cache
 * clearing.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.db.Connection;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

import java.util.Map;

public class ApplicationSettings extends CppBackedClass implements SettingsInterface, SyncNotificationListener
{
    protected ApplicationSettings(long initAddr)
    {
        super(initAddr);
    }

    public native void clearCache();
    /**
     * Static, so it works on the given Connection without any settings instance.
     */
    public static native void refreshTransactionId(Connection connection);
    @Override
    public native void set(String key, String value);
    @Override
    public native String get(String key);
    @Override
    public native Map<String, String> all();
    public native Map<String, String> allStartingWith(String key);
    public native void unset(String key);
    /**
     * Takes a default that is returned in place of a stored value, chosen by native code.
     */
    public native String getOr(String key, String def);
    public native boolean exists(String key);
}
