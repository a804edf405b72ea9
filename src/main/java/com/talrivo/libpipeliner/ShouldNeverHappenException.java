/*
 * SqliteSyncException subtype, also built from a native pointer and a message.
 */
package com.talrivo.libpipeliner;

public class ShouldNeverHappenException extends SqliteSyncException {
    protected ShouldNeverHappenException(long nativePointer, String srcWhat) {
        super(nativePointer, srcWhat);
    }
}
