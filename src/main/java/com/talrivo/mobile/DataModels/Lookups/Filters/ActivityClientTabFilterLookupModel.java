/*
 * Edits the owner part of an activity tab filter through the shared client lookup. Each method
 * reloads the ActivityTabFilterData via getFilter, changes at most one field and writes it back
 * through the typed saveFilter overload. saveFilter() stores the checked owners as UUIDs in
 * ownerIds, while the select-all switch lives in the separate ignoreOwners flag.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters;

import android.content.Context;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;

import java.util.List;

public class ActivityClientTabFilterLookupModel extends ClientTabFilterLookupModel {
    public ActivityClientTabFilterLookupModel(Context context) {
        super(context);
    }

    @Override
    public List<String> getSavedIdsFromFilter() {
        ActivityTabFilterData tabFilterData = getFilter();
        return transformListOfUuidsToStrings(tabFilterData.ownerIds);
    }

    @Override
    public Class<Activity> getInternalRelationClass() {
        return Activity.class;
    }

    @Override
    public void saveFilter() {
        ActivityTabFilterData preset = getFilter();
        preset.ownerIds = getCheckedItemsIdsAsUUID();
        saveFilter(preset);
    }

    @Override
    public void ignoreAlreadySelectedItemsAndSelectAll(boolean newValue) {
        ActivityTabFilterData preset = getFilter();
        // Only the flag is written here; ownerIds keeps the owners last stored by saveFilter().
        preset.ignoreOwners = newValue;
        saveFilter(preset);
    }

    @Override
    public boolean isCheckedSelectAllSwitch() {
        ActivityTabFilterData preset = getFilter();
        return preset.ignoreOwners;
    }

    private ActivityTabFilterData getFilter() {
        return (ActivityTabFilterData)loadFilter();
    }

    private void saveFilter(ActivityTabFilterData filter) {
        super.saveFilter((ITabFilter) filter);
    }
}
