/*
 * Wraps a product type as a named-entity row, passing the plural flag up to EntityNameItem. The
 * text is the type's name when an entity is present.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.ProductType;

public class ProductTypeEntityItem extends EntityNameItem<ProductType>{

    public ProductTypeEntityItem(ProductType obj, boolean isPluralBased) {
        super(obj, isPluralBased);
    }

    @Override
    public String getValue() {
        if (getEntity() != null) {
            return getEntity().getName();
        }
        return super.getValue();
    }
}
