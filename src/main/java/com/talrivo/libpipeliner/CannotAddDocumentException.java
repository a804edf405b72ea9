/*
 * Domain exception built from a native pointer; its reason comes from native code.
 */
package com.talrivo.libpipeliner;

public class CannotAddDocumentException extends DomainException {
    protected CannotAddDocumentException(long nativePointer, String srcWhat) {
        super(nativePointer, srcWhat);
    }
    public native CannotAddDocumentReason getReason();
}
