/*
 * SqliteSyncException subtype built from a native pointer and a message.
 */
package com.talrivo.libpipeliner;

public class NotImplementedYetException extends SqliteSyncException 
{
    protected NotImplementedYetException(long nativePointer, String srcWhat) {
    	super(nativePointer, srcWhat);
    }
}
