/*
 * Wraps a native object by its handle and exposes one native method, clearCache, with no state of
 * its own in Java.
 */
package com.talrivo.libpipeliner.services.domain.rollup;

import com.talrivo.libpipeliner.CppBackedClass;

public class RollupDataCache extends CppBackedClass {

    protected RollupDataCache( long handle ) {
        super(handle);
    }

    public native void clearCache();

}
