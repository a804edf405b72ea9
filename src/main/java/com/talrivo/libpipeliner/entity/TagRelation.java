/*
 * Native-backed link between one Tag and one FeedLinkedEntity, each end readable and settable.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class TagRelation extends AbstractEntity {

    protected TagRelation(long cppPointer) {
        super(cppPointer);
    }

    public native Tag getTag();

    public native void setTag(Tag tag);

    public native FeedLinkedEntity getLinkedEntity();

    public native void setLinkedEntity(FeedLinkedEntity entity);
}
