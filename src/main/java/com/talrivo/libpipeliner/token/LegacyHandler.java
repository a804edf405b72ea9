/*
 * Native-backed pair of calls: hasLegacy reports a legacy state and removeLegacy clears it.
 */
package com.talrivo.libpipeliner.token;

import com.talrivo.libpipeliner.CppBackedClass;

public class LegacyHandler extends CppBackedClass {
    protected LegacyHandler(long cppHandle) {
        super(cppHandle);
    }

    public native boolean hasLegacy();
    public native void removeLegacy();
}
