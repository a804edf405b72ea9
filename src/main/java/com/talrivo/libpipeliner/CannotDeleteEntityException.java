/*
 * Domain exception built from a native pointer; its reason comes from native code.
 */
package com.talrivo.libpipeliner;

public class CannotDeleteEntityException extends DomainException {
    protected CannotDeleteEntityException(long nativePointer, String srcWhat) {
        super(nativePointer, srcWhat);
    }
    public native CannotDeleteEntityReason getReason();
}
