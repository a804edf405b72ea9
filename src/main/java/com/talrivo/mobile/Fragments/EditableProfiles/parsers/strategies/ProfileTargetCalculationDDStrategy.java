/*
 * Dropdown strategy that lists the fields the profile manager offers for target calculation and
 * hands storage of the chosen field to ProfileTargetCalculationFillStrategy. refreshData builds
 * the items from the entity model in fieldData, and getField reads the current selection back
 * through the fill strategy that setFillStrategy installs.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.mobile.Adapters.Items.FieldMetaDataItem;
import com.talrivo.mobile.Elements.Forms.Dropdowns.AccessLevelDropDownStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;

import java.util.ArrayList;

public class ProfileTargetCalculationDDStrategy extends DropDownStrategyBase implements AccessLevelDropDownStrategy {

    public ProfileTargetCalculationDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        items.clear();
        items = new ArrayList<>();
        // Without fieldData or an entity model the list stays empty, yet the method still reports
        // true, as in the populated case.
        if(fieldData != null && fieldData.entityModel != null){
            for(FieldMetadata field : fieldData.entityModel.getServiceContainer().getProfileManager().getFieldsForTargetCalculation())
                items.add(new FieldMetaDataItem(field));
            return true;
        }
        return true;
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileTargetCalculationFillStrategy());
    }

    @Override
    public String getItemName(String key) {
        return "";
    }

    /**
     * Get selected target calculation field
     */
    @Override
    public FieldMetaDataItem getField(){
        // The cast holds because setFillStrategy always installs a
        // ProfileTargetCalculationFillStrategy.
        return ((ProfileTargetCalculationFillStrategy)getValueStrategy()).getField();
    }
}
