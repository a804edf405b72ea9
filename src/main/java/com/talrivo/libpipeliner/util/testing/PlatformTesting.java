/*
 * Builds a native-backed test platform from an Android Context. The public constructor first
 * records the application context in GlobalApplicationState. It then takes the app's files
 * directory, ensures a trailing slash, and passes that path and the GlobalApplicationState class
 * to the native constructor. Afterwards, the service container is fetched from native code, and
 * dispose is also a native call.
 */
package com.talrivo.libpipeliner.util.testing;

import android.content.Context;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.GlobalApplicationState;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;

public class PlatformTesting extends CppBackedClass {

    public PlatformTesting(Context context) {
        // Starts the wrapper with a zero pointer. The native constructor call at the end runs only
        // after the global context and the directory path are ready.
        super(0L);
        GlobalApplicationState.setApplicationContextFrom(context);

        String dataDirPath = context.getFilesDir().getAbsolutePath();

        // Add slash if it's not there already
        if (dataDirPath.charAt(dataDirPath.length() - 1) != '/') {
            dataDirPath += "/";
        }

        // Gets the path with its trailing slash; for example, /data/x/files arrives here as
        // /data/x/files/.
        constructor(dataDirPath, GlobalApplicationState.class);
    }

    protected PlatformTesting(long cppInstancePtr) {
        super(cppInstancePtr);
    }

    private native void constructor(String dataDirPath, Class<GlobalApplicationState> appDataStateClass);

    public native ServiceContainer getServiceContainer();

    public native void dispose();
}
