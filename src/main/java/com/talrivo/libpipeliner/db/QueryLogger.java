/*
 * Native-backed logger handle returned by Connection.getQueryLogger. It exposes several log text
 * getters, an enabled flag, and a last-call position that can be both set and read back.
 */
package com.talrivo.libpipeliner.db;

import com.talrivo.libpipeliner.CppBackedClass;

public class QueryLogger extends CppBackedClass {

	protected QueryLogger(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}
	
	public native void set_lastCallPosition(final int newPosition);
	public native String getFullLog();
	public native String getFullRunnableLog();
	public native String getQueriesSinceLastCall();
	public native String getSummary();
	public native int getLastCallPosition();
	public native boolean isEnabled();

}
