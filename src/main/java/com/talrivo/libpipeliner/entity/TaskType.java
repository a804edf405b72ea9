/*
 * Native-backed task type that adds nothing to ActivityType beyond its own class.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.ActivityType;

public class TaskType extends ActivityType {

    protected TaskType(long cppPointer) {
        super(cppPointer);
    }
}
