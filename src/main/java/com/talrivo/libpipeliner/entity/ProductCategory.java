/*
 * Named product category that can point to a parent category, which allows nested category chains.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class ProductCategory extends AbstractEntity {

    protected ProductCategory(long keyId) {
        super(keyId);
    }

    public native String getName();

    public native ProductCategory getParentCategory();
}
