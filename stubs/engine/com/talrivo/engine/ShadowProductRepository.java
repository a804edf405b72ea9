// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.entity.ProductPriceList;
import com.talrivo.libpipeliner.entity.repository.ProductRepository;
import com.talrivo.libpipeliner.entity.repository.ProductWrapper;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * ProductRepository: the products an opportunity can take, those whose name holds the search text, priced from its price list
 * (a ProductPriceListPrice in its product currency; none: 0).
 */
@Implements(value = ProductRepository.class, callNativeMethodsByDefault = true)
public class ShadowProductRepository extends ShadowRepository {
    @Implementation
    protected ProductWrapper[] getAvailableProductsForOppty(Opportunity opportunity, String searchText, boolean searchInAllProductFields) {
        List<ProductWrapper> found = new ArrayList<>();
        for (AbstractEntity product : Engine.store().all("Product")) {
            String name = ShadowAbstractEntity.of(product).str("name");
            if (searchText == null || name.toLowerCase().contains(searchText.toLowerCase())) {
                found.add(new ProductWrapper((Product) product, price(opportunity, (Product) product)));
            }
        }
        return found.toArray(new ProductWrapper[0]);
    }

    /** The product's price in the opportunity's price list and product currency; 0 without one. */
    static double price(Opportunity opportunity, Product product) {
        ProductPriceList list = opportunity.getPriceList();
        for (AbstractEntity price : list == null ? List.<AbstractEntity>of() : Engine.store().where("ProductPriceListPrice", "price_list_id", list.getId().uuid)) {
            ShadowAbstractEntity p = ShadowAbstractEntity.of(price);
            if (p.str("product_id").equals(product.getId().uuid) && p.str("currency_id").equals(opportunity.getProductCurrency().getId().uuid)) {
                return p.dbl("price");
            }
        }
        return 0;
    }
}
