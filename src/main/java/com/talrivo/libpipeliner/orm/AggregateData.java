/*
 * Native-backed object with one query, getUsedCountries, and a protected constructor that forwards
 * its native address.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.CppBackedClass;

public class AggregateData extends CppBackedClass {
    protected AggregateData(long initAddr) {
        super(initAddr);
    }

    public native String[] getUsedCountries();
}
