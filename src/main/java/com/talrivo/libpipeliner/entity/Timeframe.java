/*
 * Native-backed entity that declares no members beyond AbstractEntity.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class Timeframe extends AbstractEntity {

    protected Timeframe(long cppPointer) {
        super(cppPointer);
    }
}
