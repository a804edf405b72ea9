/*
 * Named price list whose start and end dates are java.util.Date, unlike the DateNoTime type used
 * on opportunities.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

import java.util.Date;

public class ProductPriceList extends AbstractEntity {

    protected ProductPriceList(long keyId) {
        super(keyId);
    }

    public native String getName();

    public native Date getStartDate();

    public native Date getEndDate();
}
