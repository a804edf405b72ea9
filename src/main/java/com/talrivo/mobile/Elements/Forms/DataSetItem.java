/*
 * Adapts a DataSetValue into a CheckedItem using its id and label, and keeps the whole value
 * available through getData.
 */
package com.talrivo.mobile.Elements.Forms;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.mobile.Adapters.Items.CheckedItem;

public class DataSetItem extends CheckedItem {

    protected DataSetValue data;

    public DataSetItem(DataSetValue dataSetValue) {
        super(dataSetValue.getId(), dataSetValue.getLabel());
        data = dataSetValue;
    }

    public DataSetValue getData() {
        return data;
    }
}
