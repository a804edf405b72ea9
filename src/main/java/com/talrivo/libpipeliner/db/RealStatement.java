/*
 * Concrete Statement subclass, the type that Connection.prepare returns, which adds one native
 * method returning a String array.
 */
package com.talrivo.libpipeliner.db;

public class RealStatement extends Statement {

    protected RealStatement(long cppPointerToCreate) {
        super(cppPointerToCreate);
    }

    public native String[] toStringVector(String sqlExpr);
}
