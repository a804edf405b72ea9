/*
 * Shows a data-set field's stored enum value in a dropdown element and saves the element's
 * selected data-set value back. The pulled label is stored as both itemName and stringValue, or as
 * an empty string when there is no value.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Forms.DataSetItem;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.DataDDStrategy;

/**
 * Fill strategy for DropDown.
 */
public class DataDDFillStrategy extends DropDownFillStrategy {

    private DataSetValue selectedItem;

    public DataDDFillStrategy() {
        super();
    }

    @Override
    public void pullElementValue() {
        selectedItem = getEnumValue();
        super.itemName = selectedItem != null ? selectedItem.getLabel() : "";
        super.stringValue = itemName;
    }

    @Override
    public void fillElementValue() {
        if (selectedItem != null && element instanceof DropDownFormElement) {
            // If the stored value's ID is not among the dropdown items, its label is shown as
            // invalid text instead. A null stored value leaves the element untouched.
            if (!((DropDownFormElement) element).selectItemById(selectedItem.getId())) {
                if (itemName != null) {
                    ((DropDownFormElement) element).setInvalidItemText(selectedItem.getLabel());
                }
            }
        }
    }

    @Override
    public void onElementValueChange() {
        if (fieldData != null && element != null) {
            if (fieldData.globalId != null) {

                // A null result, from no selection or a non-data-set item, is still saved and
                // followed by the save hook.
                DataSetValue ds = getValue();

                this.saveValue(fieldData.globalId, ds);
                runAfterSave();
            }
        }
    }

    private DataSetValue getValue() {
        if (fieldData != null && element instanceof DropDownFormElement && fieldData.dataStrategy instanceof DataDDStrategy) {
            CheckedItem item = ((DropDownFormElement) element).getSelectedItem();
            if (item instanceof DataSetItem)
                return ((DataSetItem) item).getData();
        }
        return null;
    }
}
