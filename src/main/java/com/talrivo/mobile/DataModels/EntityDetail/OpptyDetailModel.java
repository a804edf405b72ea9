/*
 * Detail model for an Opportunity: it wraps the opportunity's product relations as list items tied
 * back to the opportunity, removes products, and recalculates the opportunity value or toggles its
 * automatic recalculation. The helpers reach the entity through getOppty(), which returns null
 * when the loaded entity is not an Opportunity.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.mobile.Adapters.Items.ProductAndServicesItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpptyDetailModel
    extends DetailModelBase
{
    public OpptyDetailModel(Context context)
    {
        super(context);
    }

    @Override
    public Class<? extends DisplayableItem> curEntity()
    {
        return Opportunity.class;
    }

    /**
     * Gives an empty list instead of wrapping products when no opportunity is loaded.
     */
    public List<ProductAndServicesItem> getProductAndServicesItems()
    {
        return getOppty() != null ? getProductItems(Arrays.asList(getRawProducts())) : new ArrayList<ProductAndServicesItem>();
    }

    public OpptyProductRelation[] getRawProducts() {
        return getOppty().getProducts();
    }

    /**
     * Each relation gets its own item carrying the same opportunity, so the result keeps the
     * input's order and size; an empty input gives an empty list.
     */
    public List<ProductAndServicesItem> getProductItems(List<OpptyProductRelation> collection)
    {
        List<ProductAndServicesItem> result = new ArrayList<>();
        Opportunity oppty = getOppty();
        for (OpptyProductRelation entity : collection) {
            ProductAndServicesItem productAndServicesItem = new ProductAndServicesItem(entity);
            productAndServicesItem.setOppty(oppty);
            result.add(productAndServicesItem);
        }
        return result;
    }

    public void removeProduct(OpptyProductRelation product) {
        ((Opportunity)entityData).removeProduct(product);
    }

    /**
     * This and the auto-update toggle below quietly do nothing when no opportunity is loaded.
     */
    public void updateOpptyValue()
    {
        final Opportunity oppty = getOppty();
        if (oppty != null) {
            oppty.updateValueFromProducts();
        }
    }

    public void updateOpptyValueAutomatically(final boolean isEnabled)
    {
        final Opportunity oppty = getOppty();
        if(oppty != null) {
            oppty.setOpptyValueAutoUpdate(isEnabled);
        }
    }


    /**
     * The instanceof test also covers a null entityData, which yields null.
     */
    public Opportunity getOppty()
    {
        if( entityData instanceof Opportunity ) {
            return (Opportunity)entityData;
        }
        else
            return null;
    }

}
