/*
 * Base for relation dropdowns: emptiness follows whether the dropdown strategy holds any items,
 * and a pull clears the shown value and name instead of reading the entity.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;

import org.apache.commons.collections4.CollectionUtils;

public class RelationFillStrategy extends DropDownFillStrategy {
    @Override
    protected void fillDataEmptiness() {
        // Without dropdown-backed field data, hasNoData keeps its previous value.
        if(fieldData != null && fieldData.dataStrategy instanceof DropDownStrategy) {
            hasNoData = CollectionUtils.isEmpty(getStrategyItems());
        }
    }

    @Override
    public void pullElementValue() {
        this.stringValue = "";
        this.itemName = "";
    }
}
