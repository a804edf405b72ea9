/*
 * Declares the native operations shared by prepared statements: binding values by parameter number
 * or by name, stepping through result rows, reading column values and metadata, and resetting.
 * RealStatement is the concrete subclass that Connection.prepare and Connection.openStatements
 * hand out. Several bind methods also take a DataBindBehavior. The overloads without one pass no
 * choice, so whatever default they use is set on the native side.
 */
package com.talrivo.libpipeliner.db;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.Uuid;

abstract public class Statement extends CppBackedClass { 

    protected Statement(long cppPointerToCreate) {
        super(cppPointerToCreate);
    }

    public native String sql();
    public native void bindInt(final int parameterNumber, final int valueToBind);
    public native void bindInt(final String parameterName, final int valueToBind);
    public native void bindDouble(final int parameterNumber, final double valueToBind);
    public native void bindDouble(final String parameterName, final double valueToBind);
    public native void bindText(final int parameterNumber, final String valueToBind);
    /**
     * The overloads that take a DataBindBehavior let the caller choose Copy or Reference for the
     * bound text.
     */
    public native void bindText(final int parameterNumber, final String valueToBind, final DataBindBehavior behavior);
    public native void bindText(final String parameterName, final String valueToBind);
    public native void bindText(final String parameterName, final String valueToBind, final DataBindBehavior behavior);
    /**
     * Uuid values can only be bound by parameter name; there is no numbered overload.
     */
    public native void bindUuid(final String parameterName, final Uuid valueToBind);
    public native void bindUuid(final String parameterName, final Uuid valueToBind, final DataBindBehavior behavior);
    public native void bindNull(final int parameterNumber);
    public native void bindNull(final String parameterName);
    public native boolean hasCol(final String columnName);
    public native int columnCount();
    public native double columnDouble(final int columnNumber);
    public native int columnInt(final int columnNumber);
    public native String columnString(final int columnNumber);
    public native String columnText(final int columnNumber);
    public native String columnName(final int columnNumber);
    public native int columnType(final int columnNumber);
    public native String columnDeclaredType(final int columnNumber);
    /**
     * Returns a Statement rather than a status, so calls can be chained; executeRaw returns an int
     * instead.
     */
    public native Statement execute();
    public native int executeRaw();
    /**
     * nextRow gives an int result, while nextRowNotDone reduces each step to a boolean that fits
     * directly as a while-loop condition.
     */
    public native int nextRow();
    public native boolean nextRowNotDone();
    public native void reset();

}
