/*
 * BaseEntityType subtype for online forms; it declares nothing beyond its key-passing constructor.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;

public class OnlineFormType extends BaseEntityType {

    protected OnlineFormType(long keyId) {
        super(keyId);
    }
}
