/*
 * Offers the products available to an opportunity and, on save, attaches each chosen product to
 * it. getItems queries the product repository with the current search string and wraps each result
 * with the opportunity set. save reads price, quantity and comment from every chosen item and
 * persists one new relation per item.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.libpipeliner.entity.repository.ProductWrapper;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.LookupProductAndServicesItem;
import com.talrivo.mobile.Adapters.Items.ProductAndServicesItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductAndServicesLookupModel extends LookupModelBase {
    public ProductAndServicesLookupModel(Context context) {
        super(context);
    }

    @Override
    public List<CheckedItem> getItems() {
        List<CheckedItem> result = new ArrayList<>();
        // entityData must be an Opportunity here, in save and in createItem, or the casts fail.
        ProductWrapper[] products = getEM().getProductRepository().getAvailableProductsForOppty((Opportunity)getEntityData(), getActualSearchString(), true);
        for(ProductWrapper product : products) {
            result.add(createItem(product));
        }

        // getComparator returns null in this class, so the sort runs only if a subclass supplies a
        // comparator and the library is not already sorting.
        if (!usingLibForSorting() && getComparator() != null)
            Collections.sort(result, getComparator());
        return result;
    }

    @Override
    protected Comparator<CheckedItem> getComparator() {
        return null;
    }

    @Override
    public void save() {
        Opportunity opp = (Opportunity)getEntityData();
        for(CheckedItem item : chosenItemsMap.values()) {
            // Every chosen item must be a ProductAndServicesItem, since its entity, price,
            // quantity and comment feed addProduct.
            ProductAndServicesItem paItem = (ProductAndServicesItem)item;
            OpptyProductRelation entity = opp.addProduct(
                    paItem.getEntity(),
                    paItem.getPrice(),
                    paItem.getQuantity(),
                    paItem.getComment());

            getEM().persist(entity);
        }
    }

    private CheckedItem createItem(ProductWrapper product) {
        LookupProductAndServicesItem item = new LookupProductAndServicesItem(product);
        item.setOppty((Opportunity)getEntityData());

        return item;
    }
}
