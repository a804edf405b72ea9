/*
 * Edits the owner part of a lead tab filter, keyed by the Lead relation. Each call reloads the
 * LeadTabFilterData, changes a single field and saves it back through the typed saveFilter
 * overload. Checked owners go to ownerIds as UUIDs, and the select-all switch goes to
 * ignoreOwners.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.profile.tabFilter.LeadTabFilterData;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class LeadClientTabFilterLookupModel extends ClientTabFilterLookupModel{
    public LeadClientTabFilterLookupModel(Context context) {
        super(context);
    }

    @Override
    public List<String> getSavedIdsFromFilter() {
        LeadTabFilterData tabFilterData = getFilter();
        // The string form is what FilterLookupModel.loadChosenItems checks each candidate's uuid
        // against.
        return Utility.transformListOfUuidsToStrings(tabFilterData.ownerIds);
    }

    @Override
    public Class<Lead> getInternalRelationClass() {
        return Lead.class;
    }

    @Override
    public void saveFilter() {
        LeadTabFilterData preset = getFilter();
        preset.ownerIds = getCheckedItemsIdsAsUUID();
        saveFilter(preset);
    }

    @Override
    public void ignoreAlreadySelectedItemsAndSelectAll(boolean newValue) {
        LeadTabFilterData preset = getFilter();
        // Only ignoreOwners is written; ownerIds keeps the owners last saved by saveFilter().
        preset.ignoreOwners = newValue;
        saveFilter(preset);
    }

    @Override
    public boolean isCheckedSelectAllSwitch() {
        LeadTabFilterData preset = getFilter();
        return preset.ignoreOwners;
    }

    private LeadTabFilterData getFilter() {
        return (LeadTabFilterData)loadFilter();
    }

    private void saveFilter(LeadTabFilterData filter) {
        super.saveFilter((ITabFilter) filter);
    }
}
