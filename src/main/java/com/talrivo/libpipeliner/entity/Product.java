/*
 * Catalogue product with a name, SKU, description, unit symbol, type and category. It links to
 * pipelines through ProductPipelines and to prices through ProductPriceListPrice collections, all
 * of which are read-only here.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class Product extends AbstractEntity {

    protected Product(long keyId) {
        super(keyId);
    }

    public native String getName();

    public native String getSku();

    public native ProductType getProductType();

    public native String getDescription();

    public native String getUnitSymbol();

    public native ProductCategory getProductCategory();

    public native Collection<ProductPipelines> getProductPipelines();

    public native Collection<ProductPriceListPrice> getProductPriceListPrices();
}
