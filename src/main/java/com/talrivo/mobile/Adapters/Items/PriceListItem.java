/*
 * Wraps a product price list as a checkable row labelled with its name and validity dates. With no
 * entity it shows localized "without price list" text and an empty id.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.ProductPriceList;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.Date;
import java.util.TimeZone;

public class PriceListItem extends CheckedItem<ProductPriceList> {

    public PriceListItem(ProductPriceList priceList) {
        super(priceList);
    }

    @Override
    public String getValue() {
        // This localized text is the label when there is no entity.
        String priceListName = GetLang.strById(R.string.lng_products_without_price_list);

        if (getEntity() != null) {
            Date startDate = getEntity().getStartDate();
            Date endDate = getEntity().getEndDate();
            String startEndDate;
            // Both dates are formatted in the device's default time zone. A list named "Retail"
            // becomes "Retail (<start> - <end>)".
            startEndDate = TimeUtils.getFormattedDate(startDate, TimeZone.getDefault())
                    + " - " +
                    TimeUtils.getFormattedDate(endDate, TimeZone.getDefault());

            priceListName = getEntity().getName()+" ("+ startEndDate + ")";
        }

        return priceListName;
    }

    public Date getStartDate() {
        return getEntity() != null ? getEntity().getStartDate() : null;
    }

    public Date getEndDate() {
        return getEntity() != null ? getEntity().getEndDate() : null;
    }

    @Override
    public String getId() {
        // With no entity this returns an empty string rather than null, unlike the inherited id
        // lookup.
        if (getEntity() != null) return getEntity().getId().uuid;
        return "";
    }
}
