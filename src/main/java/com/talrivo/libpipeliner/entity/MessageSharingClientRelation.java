/*
 * Sharing link between a Message and a client, built on ClientSharingRelationBase. The shared
 * message is read and replaced through a native getter and setter pair.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.ClientSharingRelationBase;
import com.talrivo.libpipeliner.entity.bases.Message;

public class MessageSharingClientRelation extends ClientSharingRelationBase {

    protected MessageSharingClientRelation(long keyId) {
        super(keyId);
    }

    public native Message getSharedMessage();

    public native void setSharedMessage(Message sharedMessage);
}
