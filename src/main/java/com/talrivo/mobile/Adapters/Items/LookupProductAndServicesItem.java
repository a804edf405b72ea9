/*
 * Shows a catalog product in a lookup list: the second line is its category path, and the third
 * and fourth lines give unit price and quantity. Those two lines stay empty while the item is
 * being added, meaning the opportunity has no price list and the item is not yet checked. Price,
 * currency and quantity come from ProductAndServicesItem, so the opportunity must be set for the
 * currency symbol and the price-list check to apply.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.repository.ProductWrapper;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormatterUtils;
import com.talrivo.mobile.Utils.GetLang;

public class LookupProductAndServicesItem extends ProductAndServicesItem {
    public Boolean firstCheck = true;

    public LookupProductAndServicesItem(ProductWrapper productWrapper) {
        super(productWrapper);
    }

    @Override
    public String getSecondText() {
        return getProductGroupHierarchy();
    }

    @Override
    public String getThirdText() {
        // Without an opportunity, withoutPriceList is true, so every unchecked item counts as
        // being added.
        final boolean isAddingState = withoutPriceList() && !isChecked();

        if (isAddingState) {
            return "";
        } else {
            // The price is per unit, not multiplied by quantity: the formatted price, then " / ",
            // then the product's unit symbol.
            return String.format(
                    "%s / %s",
                    FormatterUtils.getLocalizedCurrencyValueString(getPrice().doubleValue(), getCurrencySymbol()),
                    getQuantitySymbol()
            );
        }
    }

    @Override
    public String getFourthText() {
        double quantity = getQuantity();
        final boolean isAddingState = withoutPriceList() && !isChecked();
        if (isAddingState) {
            return "";
        } else {
            return GetLang.strById(R.string.lng_products_quantity) +": " + quantity;
        }
    }
}
