/*
 * Checked base exception carrying a message and, when built from native code, its native pointer.
 */
package com.talrivo.libpipeliner;

public class SqliteSyncException extends Exception
{
	protected SqliteSyncException(String message)
	{
		super(message);
	}
	
	protected SqliteSyncException(long nativePointer, String message)
	{
		super(message);
		this.nativePointer = nativePointer;
	}

    protected long nativePointer;
}
