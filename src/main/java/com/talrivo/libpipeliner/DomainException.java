/*
 * SqliteSyncException subtype for domain errors, built from a native pointer and a message.
 */
package com.talrivo.libpipeliner;

public class DomainException extends SqliteSyncException
{
    protected DomainException(long nativePointer, String srcWhat) {
    	super(nativePointer, srcWhat);
    }
}
