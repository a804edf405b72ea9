/*
 * Native-backed server handle. Its static startAndWait overloads take a ServiceContainer, one of
 * them with an actuallyWait flag, and the instance methods quitWhenWaiting and waitForExit are
 * native too.
 */
package com.talrivo.libpipeliner.devtools;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;

public class DevToolsServer extends CppBackedClass {
    protected DevToolsServer(long cppPointer) { super(cppPointer); }

    public static native void startAndWait(final ServiceContainer container);
    public static native void startAndWait(final ServiceContainer container, final boolean actuallyWait);
    public native void quitWhenWaiting();
    public native void waitForExit();
}
