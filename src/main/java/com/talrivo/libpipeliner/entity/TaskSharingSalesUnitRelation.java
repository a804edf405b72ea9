/*
 * Native-backed sharing link between a sales unit and one Task, with a getter and setter for that
 * task.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.SalesUnitSharingRelationBase;

public class TaskSharingSalesUnitRelation extends SalesUnitSharingRelationBase {

    protected TaskSharingSalesUnitRelation(long cppPointer) {
        super(cppPointer);
    }

    public native Task getSharedTask();

    public native void setSharedTask(Task task);
}
