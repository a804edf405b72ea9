/*
 * Bare relation entity with only a constructor, which passes its key to AbstractEntity.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class OnlineFormRelation extends AbstractEntity {

    protected OnlineFormRelation(long keyId) {
        super(keyId);
    }
}
