/*
 * Exception that forwards a long handle and a message to SqliteSyncException, plus a static native
 * lookup from an integer error id to text.
 */
package com.talrivo.libpipeliner.db;

import com.talrivo.libpipeliner.SqliteSyncException;

public class SqliteException extends SqliteSyncException {

	protected SqliteException(long cppPointerToCreate, String what1) {
		super(cppPointerToCreate, what1);
	}
	
	public static native String sqliteErrorString(final int sqliteErrorId); 

}
