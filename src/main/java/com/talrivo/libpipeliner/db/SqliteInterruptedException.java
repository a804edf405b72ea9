/*
 * SqliteException subtype that adds only a forwarding constructor, so handlers can catch it
 * separately from its parent.
 */
package com.talrivo.libpipeliner.db;

public class SqliteInterruptedException extends SqliteException {

	protected SqliteInterruptedException(long cppPointerToCreate, String what1) {
		super(cppPointerToCreate, what1);
	}

}
