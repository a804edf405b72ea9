/*
 * Wraps a native handle and declares no methods of its own.
 */
package com.talrivo.libpipeliner.services.domain;

import com.talrivo.libpipeliner.CppBackedClass;

public class SessionManager extends CppBackedClass {

    protected SessionManager(long handle) {
        super(handle);
    }
}
