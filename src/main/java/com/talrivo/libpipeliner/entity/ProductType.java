/*
 * BaseEntityType subtype for products that links to an OpptyProductRelationType through a native
 * getter.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;

public class ProductType extends BaseEntityType {

    protected ProductType(long keyId) {
        super(keyId);
    }

    public native OpptyProductRelationType getOpptyProductRelationType();
}
