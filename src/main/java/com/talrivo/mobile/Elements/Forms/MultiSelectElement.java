/*
 * Contract for elements that take a list of checkable items and return the chosen ones, both as
 * items and as data-set values.
 */
package com.talrivo.mobile.Elements.Forms;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.mobile.Adapters.Items.CheckedItem;

import java.util.List;
import java.util.Set;

public interface MultiSelectElement {
    void setItems(List<CheckedItem> items);

    List<CheckedItem> getValues();

    Set<DataSetValue> getDataSetValues();
}
