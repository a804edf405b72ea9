/*
 * Edits the activity-type part of an activity tab filter. The candidates are all task types and
 * appointment types from the entity manager, each wrapped as an EntityTypeItem. The saved
 * selection lives in activityTypes and the select-all switch in ignoreActivityTypes. Every
 * accessor reloads the ActivityTabFilterData, and every change is written back at once through the
 * typed saveFilter overload, which forwards to the base save keyed by the Activity relation.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters;

import android.content.Context;

import com.talrivo.libpipeliner.entity.AppointmentType;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.TaskType;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.ActivityType;
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class ActivityTypeTabFilterLookupModel extends TabFilterLookupModel {
    public ActivityTypeTabFilterLookupModel(Context context) {
        super(context);
    }

    @Override
    public CheckedItem createItem(DisplayableItem item) {
        // The cast holds for every candidate because getItemsFromLib merges only TaskType and
        // AppointmentType lists into a List of ActivityType.
        return new EntityTypeItem((ActivityType)item);
    }

    @Override
    public void saveFilter() {
        ActivityTabFilterData preset = getFilter();
        // Checked ids arrive as strings and are converted to UUIDs, the opposite direction of the
        // conversion in getSavedIdsFromFilter.
        preset.activityTypes = Utility.transformListOfStringToUuids(getCheckedItemsIds());
        saveFilter(preset);
    }

    @Override
    public List<String> getSavedIdsFromFilter() {
        ActivityTabFilterData tabFilterData = getFilter();
        return Utility.transformListOfUuidsToStrings(tabFilterData.activityTypes);
    }

    @Override
    public Class<Activity> getInternalRelationClass() {
        return Activity.class;
    }

    @Override
    public void ignoreAlreadySelectedItemsAndSelectAll(boolean newValue) {
        ActivityTabFilterData preset = getFilter();
        preset.ignoreActivityTypes = newValue;
        // Only the flag changes; activityTypes keeps the types last saved by saveFilter().
        saveFilter(preset);
    }

    @Override
    public boolean isCheckedSelectAllSwitch() {
        ActivityTabFilterData preset = getFilter();
        return preset.ignoreActivityTypes;
    }

    private ActivityTabFilterData getFilter() {
        return (ActivityTabFilterData)loadFilter();
    }

    private void saveFilter(ActivityTabFilterData filter) {
        super.saveFilter((ITabFilter) filter);
    }

    @Override
    protected List<? extends DisplayableItem> getItemsFromLib() {
        // Both repositories are read in full. The merged list puts all task types before all
        // appointment types; for example, two task types and three appointment types give five
        // items, with the task types at indexes 0 and 1.
        List<TaskType> taskTypes = getEM().getRepository(TaskType.class).findAll().objects();
        List<AppointmentType> appointmentTypes = getEM().getRepository(AppointmentType.class).findAll().objects();

        List<ActivityType> activityTypes = new ArrayList<>();
        activityTypes.addAll(taskTypes);
        activityTypes.addAll(appointmentTypes);
        return activityTypes;
    }
}
