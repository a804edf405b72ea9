/*
 * Native-backed pairing of a group target and a user target, both Target objects, exposed through
 * getters only.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class TargetRelation extends AbstractEntity {

    protected TargetRelation(long cppPointer) {
        super(cppPointer);
    }

    public native Target getGroupTarget();

    public native Target getUserTarget();
}
