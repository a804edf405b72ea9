/*
 * Generic native-backed holder that hands out an object by class. The public get passes the
 * class's fully qualified name to the private native lookup.
 */
package com.talrivo.libpipeliner.sync;

import com.talrivo.libpipeliner.CppBackedClass;

public class SyncLifetime<T> extends CppBackedClass {
    protected SyncLifetime(long cppHandle) {
        super(cppHandle);
    }

    public T get(Class<T> klass) {
        return get(klass.getName());
    }

    private native T get(String className);
}
