/*
 * Bare entity with only a constructor, which hands its key to AbstractEntity.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class OnlineForm extends AbstractEntity {

    protected OnlineForm(long keyId) {
        super(keyId);
    }
}
