/*
 * Permission-checked note whose text content is read and written natively, together with a link to
 * a FeedLinkedEntity.
 */
package com.talrivo.libpipeliner.entity;

public class Note extends PermissionEntity {

    protected Note(long keyId) {
        super(keyId);
    }

    public native String getContent();

    public native FeedLinkedEntity getLinkedEntity();

    public native void setContent(String content);
}
