/*
 * Drop-down built from a field's metadata data-set values rather than from entities. When the fill
 * strategy has a parent, only the values listed under the parent's current string value are
 * offered. Values are sorted, deleted ones are dropped, and each one is wrapped in a DataSetItem.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldMetadata;
import com.talrivo.mobile.Elements.Forms.DataSetItem;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DataDDFillStrategy;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DataDDStrategy extends DropDownStrategyBase {

	public DataDDStrategy(Context context) {
		super(context);
	}

	/**
	 * Returns false and leaves items untouched when the field data, its data strategy or that
	 * strategy's value strategy is missing. Otherwise it returns true, even when the list ends up
	 * empty because the field has no metadata or the parent value has no data sets.
	 */
	@Override
	public boolean refreshData() {
		if (fieldData == null || fieldData.dataStrategy == null || fieldData.dataStrategy.getValueStrategy() == null)
		{
			return false;
		}
		items.clear();
        if (fieldData.fieldOrAssociationOrComposite != null) {
            DataSetValue[] dataSets = null;
            ExtendedFieldMetadata fieldMetadata = fieldData.fieldOrAssociationOrComposite.asField();
            if (fieldMetadata != null) {
                if (getValueStrategy().hasParent()) {
                    String val = getValueStrategy().getParent().getStringValue();

                    // A parent value with no entry in the map gives null, which the null check
                    // below turns into an empty list.
                    dataSets = fieldMetadata.getDataSetValuesForParentValue().get( val );
                } else {
                    dataSets = fieldMetadata.getDataSetValues();
                }
            }
            if (dataSets == null) {
                return true;
            }

            // Arrays.asList is backed by the array, so sorting the list also sorts dataSets, and
            // the loop below reads the sorted order through dataSets[i].
            List<DataSetValue> sortedDataSets = Arrays.asList( dataSets );
            Collections.sort(sortedDataSets, ComparatorUtility.getDataSetComparator() );

            for (int i = 0; i < sortedDataSets.size(); i++) {
                DataSetValue curItem =  dataSets[i];
                // Deleted values are skipped, so three values with one deleted give two items.
                if (!curItem.isDeleted()) items.add(new DataSetItem(curItem));
            }
        }

		return true;
	}

	@Override
	protected void setFillStrategy() {
		setValueStrategy(new DataDDFillStrategy() );
	}
}
