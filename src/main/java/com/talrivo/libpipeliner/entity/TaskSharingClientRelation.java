/*
 * Native-backed sharing link between a client and one Task, with a getter and setter for that
 * task.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.ClientSharingRelationBase;

public class TaskSharingClientRelation extends ClientSharingRelationBase {

    protected TaskSharingClientRelation(long cppPointer) {
        super(cppPointer);
    }

    public native Task getSharedTask();

    public native void setSharedTask(Task task);
}
