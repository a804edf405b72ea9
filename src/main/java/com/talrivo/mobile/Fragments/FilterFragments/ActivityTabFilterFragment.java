/*
 * Filter panel for the activity tab. getFilterViews creates four switches, and bindView sets them
 * from the stored ActivityTabFilterData. Each toggle writes its flag back and saves the whole
 * filter at once. Both owner and activity-type selectors are shown, and their "all selected" state
 * comes from the filter's ignore flags. bindView uses the switches that getFilterViews creates, so
 * getFilterViews must run first.
 */
package com.talrivo.mobile.Fragments.FilterFragments;

import android.view.View;
import android.widget.CompoundButton;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;
import com.talrivo.mobile.Elements.SwitchWithDiv;
import com.talrivo.mobile.R;

public class ActivityTabFilterFragment extends TabFilterFragment {

    private SwitchWithDiv showFinishedActivities;
    private SwitchWithDiv showUnassignedActivities;
    /**
     * Left package-visible so subclasses in this package can hide these two switches in setupView.
     */
    SwitchWithDiv showAccountActivities, showContactActivities;

    @Override
    protected void bindView() {
        // Loaded once and captured by all four listeners, so every toggle changes and saves this
        // same object. A change from one switch is still in place when another switch saves.
        final ActivityTabFilterData filter = getFilter();

        // Listeners are cleared before the stored values are applied, so setting the checked
        // states below does not run listeners left from an earlier bind.
        clearSwitchCheckChangeListeners(new SwitchWithDiv[]{
            showUnassignedActivities,
            showFinishedActivities,
            showAccountActivities,
            showContactActivities
        });

        ownerSelect.description(getOwnerSelectedAllResource());
        activitiesSelect.description(getActivitiesSelectedAllResource());

        showFinishedActivities.setChecked(filter.showFinishedActivities);
        showUnassignedActivities.setChecked(filter.showUnassignedActivities);
        showAccountActivities.setChecked(filter.showLinkedAccountActivities);
        showContactActivities.setChecked(filter.showLinkedContactActivities);

        showFinishedActivities.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.showFinishedActivities = isChecked;
                saveFilter(filter);
            }
        });

        showUnassignedActivities.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.showUnassignedActivities = isChecked;
                saveFilter(filter);
            }
        });

        showAccountActivities.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.showLinkedAccountActivities = isChecked;
                saveFilter(filter);
            }
        });

        showContactActivities.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.showLinkedContactActivities = isChecked;
                saveFilter(filter);
            }
        });
    }

    /**
     * Narrows the base save to this fragment's filter type and casts it back to ITabFilter for the
     * base call.
     */
    private void saveFilter(ActivityTabFilterData filter){
        super.saveFilter((ITabFilter) filter);
    }

    private ActivityTabFilterData getFilter() {
        // Casts whatever loadFilter returns, so this fragment assumes the stored filter is an
        // ActivityTabFilterData.
        return (ActivityTabFilterData) loadFilter();
    }

    @Override
    protected View[] getFilterViews() {
        this.showFinishedActivities = viewBuilder.createSwitch(R.string.lng_detail_show_finished_activities);
        this.showUnassignedActivities = viewBuilder.createSwitch(R.string.lng_detail_show_unassigned_activities);
        this.showAccountActivities = viewBuilder.createSwitch(R.string.lng_detail_show_accounts_activities);
        this.showContactActivities = viewBuilder.createSwitch(R.string.lng_detail_show_contacts_activities);

        // Returned order (unassigned, finished, account, contact) differs from creation order; the
        // clearing list in bindView follows this returned order.
        return new View[]{
            showUnassignedActivities,
            showFinishedActivities,
            showAccountActivities,
            showContactActivities,
        };
    }

    @Override
    protected Class getRelationClass() {
        return Activity.class;
    }

    @Override
    protected WindowManager.LookupScreenType getSelectOwnerScreen() {
        return WindowManager.LookupScreenType.ACTIVITY_SELECT_OWNER;
    }

    @Override
    protected boolean isSelectedAllOwners() {
        // True when the stored filter ignores owners, which is when the owner selector counts as
        // "all selected".
        return getFilter().ignoreOwners;
    }

    @Override
    protected boolean isSelectedAllActivities() {
        return getFilter().ignoreActivityTypes;
    }

    @Override
    protected boolean showActivityTypeSelect(){
        return true;
    }

    @Override
    protected boolean showOwnerSelect(){
        return true;
    }
}
