/*
 * Native-backed entity exposing a single text reason through getReason.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class ReasonOfClose extends AbstractEntity {

    protected ReasonOfClose(long cppPointer) {
        super(cppPointer);
    }

    public native String getReason();

}
