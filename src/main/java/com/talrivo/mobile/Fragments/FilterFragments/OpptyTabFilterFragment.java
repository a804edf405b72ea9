/*
 * Filter panel for the opportunity tab. It has two switches, lost and won, bound to the showLost
 * and showWon flags of the stored OpportunityTabFilterData, and each toggle saves at once. There
 * is also an owner selector whose "all selected" state follows ignoreOwners. getFilterViews
 * creates the switches that bindView later reads and listens to.
 */
package com.talrivo.mobile.Fragments.FilterFragments;

import android.view.View;
import android.widget.CompoundButton;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.profile.tabFilter.OpportunityTabFilterData;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.Filters.ITabFilter;
import com.talrivo.mobile.Elements.SwitchWithDiv;
import com.talrivo.mobile.R;

public class OpptyTabFilterFragment extends TabFilterFragment {
    private SwitchWithDiv lost;
    private SwitchWithDiv won;

    @Override
    protected View[] getFilterViews() {
        this.lost = viewBuilder.createSwitch(R.string.lng_detail_show_lost_opportunities);
        this.won = viewBuilder.createSwitch(R.string.lng_detail_show_won_opportunities);

        return new View[]{
            lost,
            won
        };
    }

    @Override
    protected Class getRelationClass() {
        return Opportunity.class;
    }

    @Override
    protected WindowManager.LookupScreenType getSelectOwnerScreen() {
        return WindowManager.LookupScreenType.OPPTY_SELECT_OWNER;
    }

    private OpportunityTabFilterData getOpptyFilter(){
        // Casts whatever loadFilter returns, so the stored filter must be an
        // OpportunityTabFilterData.
        return (OpportunityTabFilterData) loadFilter();
    }

    private void setOpptyFilter(OpportunityTabFilterData opportunityTabFilterData){
        // Passes the filter to the base save as an ITabFilter.
        saveFilter((ITabFilter) opportunityTabFilterData);
    }

    @Override
    protected void bindView() {
        // Loaded once and shared by both listeners, so saving after a won toggle keeps an earlier
        // lost toggle, and the reverse.
        final OpportunityTabFilterData filter = getOpptyFilter();
        ownerSelect.description(getOwnerSelectedAllResource());

        // Cleared before the stored flags are applied, so setting the checked states does not run
        // listeners from an earlier bind.
        clearSwitchCheckChangeListeners(new SwitchWithDiv[]{
            lost,
            won
        });

        lost.setChecked(filter.showLost);
        won.setChecked(filter.showWon);

        lost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.showLost = isChecked;
                setOpptyFilter(filter);
            }
        });

        won.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filter.showWon = isChecked;
                setOpptyFilter(filter);
            }
        });
    }

    @Override
    protected boolean isSelectedAllOwners() {
        // True when the stored filter ignores owners, which is when the owner selector counts as
        // "all selected".
        return getOpptyFilter().ignoreOwners;
    }

    @Override
    protected boolean showOwnerSelect(){
        return true;
    }
}
