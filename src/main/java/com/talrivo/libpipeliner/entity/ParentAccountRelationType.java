/*
 * Relation type for parent accounts. It gives a parent label, a child label and a relation name,
 * all of which are read-only here.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class ParentAccountRelationType extends AbstractEntity {

    protected ParentAccountRelationType(long keyId) {
        super(keyId);
    }

    public native String getParentLabel();

    public native String getChildLabel();

    public native String getRelationName();
}
