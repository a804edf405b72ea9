/*
 * Sharing link between a Message and a sales unit, built on SalesUnitSharingRelationBase. The
 * shared message is read and replaced through a native getter and setter pair.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.Message;
import com.talrivo.libpipeliner.entity.bases.SalesUnitSharingRelationBase;

public class MessageSharingSalesUnitRelation extends SalesUnitSharingRelationBase {

    protected MessageSharingSalesUnitRelation(long keyId) {
        super(keyId);
    }

    public native Message getSharedMessage();

    public native void setSharedMessage(Message sharedMessage);
}
