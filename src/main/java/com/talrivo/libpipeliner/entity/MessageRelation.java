/*
 * FeedRelation whose only addition is a native getter for the related Message; the constructor
 * just forwards the key.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.FeedRelation;
import com.talrivo.libpipeliner.entity.bases.Message;

public class MessageRelation extends FeedRelation {

    protected MessageRelation(long keyId) {
        super(keyId);
    }

    public native Message getMessage();
}
