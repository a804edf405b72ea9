/*
 * Native-backed tag with a name, an int color and an array of TagSupportedEntitiesEnum values from
 * supportedEntities.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.TagSupportedEntitiesEnum;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class Tag extends AbstractEntity {

    protected Tag(long cppPointer) {
        super(cppPointer);
    }

    public native String getName();

    public native int getColor();

    public native TagSupportedEntitiesEnum[] supportedEntities();
}
