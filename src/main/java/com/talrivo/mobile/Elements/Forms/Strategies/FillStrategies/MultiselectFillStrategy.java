/*
 * Marks which drop-down items of a multiselect field are chosen: pullElementValue checks every
 * item whose id matches a value in the entity's enum set, and fillDataEmptiness then reads those
 * same items, so it needs a prior pull.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;

import java.util.List;
import java.util.Set;

public class MultiselectFillStrategy extends FillStrategy implements ElementFillStrategy {

    private List<CheckedItem> allItems;


    @Override
    public void pullElementValue() {
        super.pullElementValue();

        Set<DataSetValue> data = getEnumSetValue();
        allItems = ((DropDownStrategyBase) fieldData.dataStrategy).getItems();

        for (int i = 0; i < allItems.size(); i++) {
            CheckedItem item = allItems.get(i);
            // Items with no matching id are not unchecked here; they keep their earlier checked
            // state.
            for (DataSetValue e : data) {
                if (e.getId().equals(item.getId())) {
                    item.setIsChecked(true);
                }
            }
        }
    }

    @Override
    protected void fillDataEmptiness ()
    {
        // Starts as empty and stops at the first item whose getShouldAdd is true.
        hasNoData = true;
        for (int i = 0; i < allItems.size(); i++) {
            CheckedItem item = allItems.get(i);
            if (item.getShouldAdd()) {
                hasNoData = false;
                return;
            }
        }
    }
}
