/*
 * Native-backed project type that adds only an int icon id to what BaseEntityType provides.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;

public class ProjectType extends BaseEntityType {

    protected ProjectType(long cppPointer) {
        super(cppPointer);
    }

    public native int getIconId();
}
