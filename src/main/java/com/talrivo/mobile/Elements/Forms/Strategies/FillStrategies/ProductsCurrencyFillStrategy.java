/*
 * Binds an Opportunity's product currency to a currency drop-down. The pull turns the current
 * currency into a CurrencyItem to get its id and display name. A change applies the newly picked
 * Currency to the product price list, and runAfterSave follows only when the currency really
 * changed. Emptiness follows the model's raw product count.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CurrencyItem;
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormCurrencyDropDownEnhanced;

public class ProductsCurrencyFillStrategy extends DropDownFillStrategy {

    @Override
    public void pullElementValue() {
        if (fieldData.entityData instanceof Opportunity) {
            Opportunity opp = (Opportunity) fieldData.entityData;
            CurrencyItem item = new CurrencyItem(opp.getProductCurrency());
            stringValue = item.getId();
            itemName = item.getValue();
        }
    }

    @Override
    public void parentChanged(String newId) {
        // The fixed parent id triggers runAfterSave with that id instead of a re-pull; other ids
        // take the base path.
        if (newId.equals("6da56d81-0d6b-0c3c-301e-6dded539d3b9")) {
            runAfterSave(newId);
        } else {
            super.parentChanged(newId);
        }
    }

    @Override
    public void onElementValueChange (){

        if (fieldData == null || !(element instanceof DropDownFormElement))
            return;

        Log.i( "TaskPrioFillStrategy", "onElementValueChange()" );

        FormCurrencyDropDownEnhanced el = ((FormCurrencyDropDownEnhanced) element);
        // keepChanges is read from the element and passed on unchanged to
        // setCurrencyForProductPriceList.
        boolean keepChanges = el.getKeepChanges();
        CheckedItem item = el.getSelectedItem();

        DisplayableItem value = null;

        if (item != null) {
            value = item.getEntity();
        }

        if (fieldData.entityData instanceof Opportunity && value instanceof Currency) {
            Opportunity opp = (Opportunity)fieldData.entityData;
            // Ids are compared by uuid, so picking the current currency again, or a selection that
            // is not a Currency, saves nothing.
            if (!opp.getProductCurrency().getId().uuid.equals(value.getId().uuid)) {
                opp.setCurrencyForProductPriceList( (Currency) value, keepChanges);
                runAfterSave(fieldData.hardcodedCustomName);
            }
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
