/*
 * Edits the owner part of an opportunity tab filter, keyed by the Opportunity relation. Every call
 * reloads the OpportunityTabFilterData and writes any change back at once through the typed
 * saveFilter overload. The checked owners are stored as UUIDs in ownerIds, and the select-all
 * switch is stored in ignoreOwners.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.profile.tabFilter.OpportunityTabFilterData;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class OpportunityClientTabFilterLookupModel extends ClientTabFilterLookupModel {
    public OpportunityClientTabFilterLookupModel(Context context) {
        super(context);
    }

    @Override
    public List<String> getSavedIdsFromFilter() {
        OpportunityTabFilterData tabFilterData = getFilter();
        return Utility.transformListOfUuidsToStrings(tabFilterData.ownerIds);
    }

    @Override
    public Class<Opportunity> getInternalRelationClass() {
        return Opportunity.class;
    }

    @Override
    public void saveFilter() {
        OpportunityTabFilterData preset = getFilter();
        // The whole owner list is replaced by the currently checked items, already given as UUIDs.
        preset.ownerIds = getCheckedItemsIdsAsUUID();
        saveFilter(preset);
    }

    @Override
    public void ignoreAlreadySelectedItemsAndSelectAll(boolean newValue) {
        OpportunityTabFilterData preset = getFilter();
        // Only ignoreOwners changes; ownerIds keeps the owners last saved by saveFilter().
        preset.ignoreOwners = newValue;
        saveFilter(preset);
    }

    @Override
    public boolean isCheckedSelectAllSwitch() {
        OpportunityTabFilterData preset = getFilter();
        return preset.ignoreOwners;
    }

    private OpportunityTabFilterData getFilter() {
        return (OpportunityTabFilterData)loadFilter();
    }

    private void saveFilter(OpportunityTabFilterData filter) {
        super.saveFilter((ITabFilter) filter);
    }
}
