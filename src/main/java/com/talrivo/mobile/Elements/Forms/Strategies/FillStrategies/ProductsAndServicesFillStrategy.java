/*
 * Binds an opportunity's product lines and its value auto-update flag to a product list element.
 * Pulling reads the relation data through the base class and then the flag, and filling pushes
 * both. Each change removes a deleted line from the OpptyDetailModel before runAfterSave and a
 * list refresh. Emptiness follows the model's raw product count.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.mobile.Adapters.Items.ProductAndServicesItem;
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel;
import com.talrivo.mobile.Elements.Lists.FormProductAndServiceListElement;

public class ProductsAndServicesFillStrategy extends RelationFillStrategy{

    private boolean autoUpdateEnabled;

    @Override
    public void parentChanged(String id) {
        // For this fixed parent id only the auto-update flag is re-read and pushed to the switch,
        // between startInternalFill and endInternalFill; any other id goes to the base handling.
        if (id.equals("6da56d81-0d6b-0c3c-301e-6dded539d3b9")) {
            startInternalFill();
            pullAutoUpdate();

            fillAutoUpdate();

            endInternalFill();
        } else {
            super.parentChanged(id);
        }
    }

    @Override
    public void onElementValueChange() {
        if (fieldData == null || this.element == null)
            return;
        Log.i( "RelationsFillStrategy", "onElementValueChange" );
        if (element instanceof FormProductAndServiceListElement) {
            if ( fieldData.entityData != null ) {
                FormProductAndServiceListElement prodList = (FormProductAndServiceListElement)element;
                ProductAndServicesItem item = (ProductAndServicesItem) prodList.getChangedItem();
                OpptyProductRelation product = item.getRelation();
                // Only an item flagged deleted that still has a relation is removed; runAfterSave
                // and refreshAfterAdd run for every change, including additions.
                if (product != null && item.getIsDeleted())
                    ((OpptyDetailModel)getEntityModel()).removeProduct(product);
                runAfterSave(fieldData.hardcodedCustomName);
                prodList.refreshAfterAdd();
            }
        }
    }

    /**
     * Lets outside code trigger the same after-save step as an element change, keyed by the
     * field's hardcoded custom name.
     */
    public void runAfterChange() {
        runAfterSave(fieldData.hardcodedCustomName);
    }

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        pullAutoUpdate();
    }

    private void pullAutoUpdate() {
        if (fieldData.entityData != null) {
            autoUpdateEnabled = ((Opportunity) fieldData.entityData).getOpptyValueAutoUpdate();
        }
    }
    private void fillAutoUpdate() {
        if (element instanceof FormProductAndServiceListElement) {
            ((FormProductAndServiceListElement) element).getSwitch_auto_update().setChecked(autoUpdateEnabled);
        }
    }

    @Override
    public void fillElementValue() {
        super.fillElementValue();

        fillAutoUpdate();
    }

    @Override
    protected void fillDataEmptiness ()
    {
        if (getEntityModel() instanceof OpptyDetailModel) {
            hasNoData = ((OpptyDetailModel)getEntityModel()).getRawProducts().length == 0;
        }
    }
}
