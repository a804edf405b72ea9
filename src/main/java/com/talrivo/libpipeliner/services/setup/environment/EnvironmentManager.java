/*
 * Prepares the native environment object from an Android context. It first stores the context in
 * GlobalApplicationState. It then takes the app's files directory as an absolute path with a
 * trailing slash. Finally it passes that folder, the state class and the chosen environment to the
 * native constructor. The URL getters, refresh and dispose are native calls on this instance.
 */
package com.talrivo.libpipeliner.services.setup.environment;

import android.content.Context;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.GlobalApplicationState;

public class EnvironmentManager extends CppBackedClass {
    protected EnvironmentManager(long cppHandle) {
        super(cppHandle);
    }

    public EnvironmentManager(Context context, EnvironmentEnum actualEnvironment) {
        super(0);
        
        // Must run before constructor(...) below, which receives GlobalApplicationState.class
        // rather than the context itself.
        GlobalApplicationState.setApplicationContextFrom(context);

        String dbFolderPath = context.getFilesDir().getAbsolutePath();

        // Leaves exactly one trailing slash. "/x/files" becomes "/x/files/", and a path that
        // already ends in '/' is kept as is.
        if (dbFolderPath.charAt(dbFolderPath.length() - 1) != '/') {
            dbFolderPath = dbFolderPath + "/";
        }

        constructor(dbFolderPath, GlobalApplicationState.class, actualEnvironment);
    }

    private native void constructor(String folder, Class<GlobalApplicationState> applicationStateClass, EnvironmentEnum environment);

    public native String getApiUrl();
    public native String getAccountsUrl();
    public native EnvironmentEnum getActualEnvironment();
    public native void refresh();
    public native void dispose();
}
