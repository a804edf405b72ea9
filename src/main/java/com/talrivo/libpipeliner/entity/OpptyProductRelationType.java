/*
 * BaseEntityType subtype for product-line relation types; it holds only its constructor.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;

public class OpptyProductRelationType extends BaseEntityType {

    protected OpptyProductRelationType(long keyId) {
        super(keyId);
    }
}
