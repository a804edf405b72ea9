/*
 * Shows and filters the industry dropdown's items and looks up their labels, pairing the list with
 * ProfileIndustryFillStrategy as its value strategy. The first refresh loads items through the
 * base class and keeps a snapshot of them. Each later refresh restores the snapshot and, when a
 * value is stored, narrows the list to the matching item. Labels come from the field's data-set
 * values, matched by id.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;
import android.text.TextUtils;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldMetadata;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Forms.Strategies.DataDDStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProfileIndustryDDStrategy extends DataDDStrategy {

    /**
     * Snapshot of every item from the first refresh; null means the base class has not loaded them
     * yet, which is how refreshData tells the first call from later ones.
     */
    private List allItems;

    public ProfileIndustryDDStrategy(Context context) { super(context); }

    @Override
    public boolean refreshData() {
        if (allItems == null) {
            super.refreshData();

            allItems = new ArrayList<>();
            allItems.addAll(items);
        } else {
            // Example: with a stored value of "7", only items whose value equals "7" remain; an
            // empty or null value keeps the full list.
            String entityId = getValueStrategy().getStringValue();

            items.clear();
            items.addAll(allItems);

            if (!TextUtils.isEmpty(entityId)) {
                Iterator<CheckedItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    // equals is called on entityId, so an item whose value is null is removed
                    // rather than throwing.
                    if (!entityId.equals(iterator.next().getValue())) {
                        iterator.remove();
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileIndustryFillStrategy());
    }

    @Override
    public String getItemName(String itemId) {
        ExtendedFieldMetadata fieldMetadata = fieldData.fieldOrAssociationOrComposite.asField();
        if (fieldMetadata != null) {
            for (DataSetValue dataSetValue : fieldMetadata.getDataSetValues()) {
                if (dataSetValue.getId().equals(itemId)) {
                    return dataSetValue.getLabel();
                }
            }
        }
        // Returns an empty string when the field is not a plain field or no data-set value has
        // this id.
        return "";
    }
}
