/*
 * Native-backed view of one data set item exposing only getters: deletion flag, Uuid, label, id,
 * numeric value and position.
 */
package com.talrivo.libpipeliner.metadata;

import com.talrivo.libpipeliner.CppBackedClass;

public class DataSetValue extends CppBackedClass {
    protected DataSetValue(long pointerToCpp) {
        super(pointerToCpp);
    }

    public native boolean isDeleted();

    public native Uuid getUuid();

    public native String getLabel();

    public native String getId();

    public native double getNumericValue();

    public native int getPosition();

}
