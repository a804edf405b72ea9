/*
 * Binds an Opportunity's product price list to a drop-down where having no price list is a valid
 * choice. The pull gives an empty id and name when none is set. A change sets, replaces or clears
 * the price list, passing the element's keepChanges flag, and then always calls runAfterSave.
 * Emptiness follows the model's raw product count.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.ProductPriceList;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.PriceListItem;
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormPriceListDropDownEnhanced;

public class ProductsPriceListFillStrategy extends DropDownFillStrategy {

    @Override
    public void parentChanged(String newId) {
        // Only the fixed parent id is handled; any other id is ignored and not passed to the base
        // class.
        if (newId.equals("6da56d81-0d6b-0c3c-301e-6dded539d3b9")) {
            runAfterSave(newId);
        }
    }

    @Override
    public void pullElementValue() {
        if (fieldData.entityData instanceof Opportunity) {
            Opportunity opp = (Opportunity)fieldData.entityData;
            ProductPriceList pl = opp.getPriceList();
            if (pl == null) {
                stringValue = "";
                itemName = "";
            } else {
                stringValue = pl.getId().uuid;
                itemName = new PriceListItem(pl).getValue();
            }
        }

    }

    @Override
    public void onElementValueChange (){

        if (fieldData == null || !(element instanceof DropDownFormElement))
            return;

        Log.i( "TaskPrioFillStrategy", "onElementValueChange()" );

        FormPriceListDropDownEnhanced el = ((FormPriceListDropDownEnhanced) element);
        CheckedItem item = el.getSelectedItem();

        boolean keepChanges = el.getKeepChanges();

        DisplayableItem value = null;

        if (item != null) {
            value = item.getEntity();
        }

        if (fieldData.entityData instanceof Opportunity) {
            Opportunity opp = (Opportunity)fieldData.entityData;
            ProductPriceList pl = opp.getPriceList();
            if (value instanceof ProductPriceList) {
                // A price list is set when none exists yet or when its uuid differs; choosing the
                // current one again leaves the entity untouched.
                if (pl == null || !pl.getId().uuid.equals(value.getId().uuid)) {
                    opp.setPriceList( (ProductPriceList) value, keepChanges);
                }
            } else {
                // A selection without a ProductPriceList clears an existing price list; with none
                // set nothing changes, but runAfterSave below still runs.
                if (pl != null)
                    opp.setPriceList( null, keepChanges);
            }
            runAfterSave(fieldData.hardcodedCustomName);
        }
    }

    @Override
    protected void fillDataEmptiness ()
    {
        if (getEntityModel() instanceof OpptyDetailModel) {
            hasNoData = ((OpptyDetailModel)getEntityModel()).getRawProducts().length == 0;
        }

    }
}
