// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.entity.ProductCategory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Product: name, unit_symbol and its category (product_category_id). */
@Implements(value = Product.class, callNativeMethodsByDefault = true)
public class ShadowProduct extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected String getUnitSymbol() {
        return str("unit_symbol");
    }

    @Implementation
    protected ProductCategory getProductCategory() {
        return ref("product_category_id");
    }
}
