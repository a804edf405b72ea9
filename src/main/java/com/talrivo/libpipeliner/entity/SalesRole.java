/*
 * Native-backed sales role with a name and a color, the color returned as an int.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class SalesRole extends AbstractEntity {

    protected SalesRole(long cppPointer) {
        super(cppPointer);
    }

    public native String getName();

    public native int getColor();
}
