/*
 * Base class for multi-select profile fields. After the base pull, it marks as checked each
 * dropdown item whose id appears in the list from the subclass's getValuesToCheck, then turns the
 * switch on.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;

import java.util.List;

public abstract class ProfileMultiSelectFillStrategy extends ProfileFillStrategyBase {

    private List<CheckedItem> allItems;

    @Override
    public void pullElementValue() {
        super.pullElementValue();

        // fieldData.dataStrategy must be a DropDownStrategyBase, or this cast throws
        // ClassCastException.
        allItems = ((DropDownStrategyBase)fieldData.dataStrategy).getItems();
        List<String> defaultValues = getValuesToCheck();

        // Items are only ever set to checked here, never cleared; a null list leaves every item as
        // it is. Example: values ["a","c"] over items a, b, c checks a and c.
        if (defaultValues != null) {
            for (int i = 0; i < allItems.size(); i++) {
                CheckedItem item = allItems.get(i);
                for (String value : defaultValues) {
                    if (value.equals(item.getId())) {
                        item.setIsChecked(true);
                    }
                }
            }
        }

        // The switch is turned on even when there was nothing to check.
        isSwitchOn = true;
    }

    public int getEmptyHintResource() {
        // Returns -1 in place of a resource id.
        return -1;
    }

    protected abstract List<String> getValuesToCheck();
}
