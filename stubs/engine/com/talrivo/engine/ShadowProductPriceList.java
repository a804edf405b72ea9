// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.ProductPriceList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Date;

/** ProductPriceList: a price list, its name and the days it runs (start_date, end_date); its prices are ProductPriceListPrice records. */
@Implements(value = ProductPriceList.class, callNativeMethodsByDefault = true)
public class ShadowProductPriceList extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected Date getStartDate() {
        return date("start_date");
    }

    @Implementation
    protected Date getEndDate() {
        return date("end_date");
    }
}
