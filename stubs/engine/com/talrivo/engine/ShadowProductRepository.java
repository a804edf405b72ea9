// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.entity.repository.ProductRepository;
import com.talrivo.libpipeliner.entity.repository.ProductWrapper;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** ProductRepository: the products an opportunity can take, those whose name holds the search text; no price list, so no price. */
@Implements(value = ProductRepository.class, callNativeMethodsByDefault = true)
public class ShadowProductRepository extends ShadowRepository {
    @Implementation
    protected ProductWrapper[] getAvailableProductsForOppty(Opportunity opportunity, String searchText, boolean searchInAllProductFields) {
        List<ProductWrapper> found = new ArrayList<>();
        for (AbstractEntity product : Engine.store().all("Product")) {
            String name = ShadowAbstractEntity.of(product).str("name");
            if (searchText == null || name.toLowerCase().contains(searchText.toLowerCase())) {
                found.add(new ProductWrapper((Product) product, 0));
            }
        }
        return found.toArray(new ProductWrapper[0]);
    }
}
