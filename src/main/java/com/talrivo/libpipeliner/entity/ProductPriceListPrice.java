/*
 * Price of one Product in one ProductPriceList with its own Currency, so a product can carry
 * several prices.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class ProductPriceListPrice extends AbstractEntity {

    protected ProductPriceListPrice(long keyId) {
        super(keyId);
    }

    public native Product getProduct();

    public native ProductPriceList getPriceList();

    public native double getPrice();

    public native Currency getCurrency();
}
