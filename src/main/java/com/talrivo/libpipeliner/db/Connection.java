/*
 * Java handle to a database connection in which every method is native, so its bodies live outside
 * Java and are reached through JNI. Instance methods prepare and list statements, attach and
 * detach databases, run SQL, register busy and update, commit, rollback and pre-update callbacks,
 * and commit or roll back. Static factories such as newInMemory and createInMemoryFromFile return
 * new Connection objects. Connection declares no fields of its own.
 */
package com.talrivo.libpipeliner.db;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.callbacks.Callback_busyCallback;
import com.talrivo.libpipeliner.callbacks.Callback_commitHook;
import com.talrivo.libpipeliner.callbacks.Callback_preUpdateHook;
import com.talrivo.libpipeliner.callbacks.Callback_rollbackHook;
import com.talrivo.libpipeliner.callbacks.Callback_updateHook;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.util.Set;

public class Connection extends CppBackedClass {

	/**
	 * Protected, so code outside this package and its subclasses cannot construct a Connection
	 * directly; instances come back from the static native factories below.
	 */
	protected Connection(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

	public native QueryLogger getQueryLogger();
	public native String getFilename();
	public native Uuid getTransactionId();
	public native Set<RealStatement> openStatements();
	public native String[] openStatementsSql();
	public native RealStatement prepare(String sql);
	public native void attach(String dbFile, String dbAlias);
	public native void detach(String dbAlias);
	public native void saveToFile(String path);
	public native int importSqlFromFile(String path);
	public native void setBusyHandler();
	public native void setBusyHandler(Callback_busyCallback handler);
	public native void setUpdateHook(Callback_updateHook updateHook);
	public native void setCommitHook(Callback_commitHook commitHook);
	public native void setRollbackHook(Callback_rollbackHook rollbackHook);
	public native void setPreUpdateHook(Callback_preUpdateHook preUpdateHook);
	public native void commit();
	public native void rollback();
	public native int executeSql(String sqlString);

	/**
	 * These static methods need no existing Connection, unlike the instance methods above, which
	 * act on the handle this object was built from.
	 */
	public static native Connection newInMemory();
	public static native Connection createInMemoryFromFile(String filePath);
	/**
	 * Same as the one-argument factory but also passes a key string through to the native side.
	 */
	public static native Connection createInMemoryFromFile(String filePath, String key);
	public static native String inMemoryName();
	public static native String inMemoryName(String dbAlias);
	public static native int getNotFoundLevenshteinSize();
	public static native double maxRealNumber();
	public static native int getMaxLevenshteinSize();
}
