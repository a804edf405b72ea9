/*
 * Join entity linking a CloudObject to a PermissionEntity, where each side can be read and written
 * through native calls.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class CloudObjectRelation extends AbstractEntity {
    protected CloudObjectRelation(long cppPointerToCreate) { super(cppPointerToCreate); }

    public native CloudObject getCloudObject();
    public native void setCloudObject(CloudObject cloudObject);

    public native PermissionEntity getLinkedEntity();
    public native void setLinkedEntity(PermissionEntity linkedEntity);
}
