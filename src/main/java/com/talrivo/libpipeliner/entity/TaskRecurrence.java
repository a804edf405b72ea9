/*
 * Native-backed Recurrence subclass that points back to its Task.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.Recurrence;

public class TaskRecurrence extends Recurrence {
    protected TaskRecurrence(long cppPointer) {
        super(cppPointer);
    }

    public native Task getTask();
}
