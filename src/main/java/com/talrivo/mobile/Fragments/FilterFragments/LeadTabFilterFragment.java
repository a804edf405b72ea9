/*
 * Filter panel for the lead tab. It has one switch for showing lost leads, bound to
 * LeadTabFilterData.showLost and saved on every change, plus an owner selector whose "all
 * selected" state follows the filter's ignoreOwners flag. bindView depends on the switch that
 * getFilterViews creates.
 */
package com.talrivo.mobile.Fragments.FilterFragments;

import android.view.View;
import android.widget.CompoundButton;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.profile.tabFilter.LeadTabFilterData;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;
import com.talrivo.mobile.Elements.SwitchWithDiv;
import com.talrivo.mobile.R;

public class LeadTabFilterFragment extends TabFilterFragment {
    private SwitchWithDiv losts;

    @Override
    protected View[] getFilterViews() {
        this.losts = viewBuilder.createSwitch(R.string.lng_detail_show_lost_leads);

        return new View[]{
            losts
        };
    }

    @Override
    protected Class getRelationClass() {
        return Lead.class;
    }

    @Override
    protected WindowManager.LookupScreenType getSelectOwnerScreen() {
        return WindowManager.LookupScreenType.LEAD_SELECT_OWNER;
    }

    @Override
    protected void bindView() {
        final LeadTabFilterData filter = getLeadFilter();

        // The owner description is set from the base's "all selected" resource before the switch
        // is bound.
        ownerSelect.description(getOwnerSelectedAllResource());

        // Cleared first, so restoring showLost below does not run a listener left from an earlier
        // bind.
        clearSwitchCheckChangeListeners(new SwitchWithDiv[]{
            losts
        });

        losts.setChecked(filter.showLost);

        losts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.showLost = isChecked;
                // The captured filter object is changed and saved on every toggle.
                saveFilter((ITabFilter) filter);
            }
        });
    }
    private LeadTabFilterData getLeadFilter(){
        // Casts whatever loadFilter returns, so the stored filter must be a LeadTabFilterData.
        return (LeadTabFilterData) loadFilter();
    }

    @Override
    protected boolean isSelectedAllOwners() {
        return getLeadFilter().ignoreOwners;
    }

    @Override
    protected boolean showOwnerSelect(){
        return true;
    }
}
