/*
 * Specializes the grouped preview adapter for an opportunity tab. Item rows are built with the
 * Name sort value, and section rows are typed from a numeric section string. The entity class
 * offered for deletion follows the adapter's view-binding sort type.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.OpportunitySort;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.OpptyTabViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolderOpportunityTab;

public class OpptyTabRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {


    public OpptyTabRecyclerViewAdapter() {

    }

    public OpptyTabRecyclerViewAdapter(Boolean combineItemsWithGroups) {
        super(combineItemsWithGroups);
    }

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        // Every item holder gets OpportunitySort.Name's value, whatever binding type was set
        // through setViewBindingBySortType.
        return new OpptyTabViewHolder(parent, OpportunitySort.Name.getValue());
    }

    @Override
    protected SectionHolderOpportunityTab getSectionHolder(ViewGroup parent) {
        return new SectionHolderOpportunityTab(parent);
    }

    @Override
    protected void bindSection(BaseViewHolder sectionHolder, int position, String sectionStringValue) {
        // The section string must be an integer, because a non-numeric value such as "A" makes
        // parseInt throw NumberFormatException.
        int viewType = Integer.parseInt(sectionStringValue);
        ((SectionHolderOpportunityTab) sectionHolder).setViewType(viewType);
    }

    @Override
    protected Class<? extends AbstractEntity> deletableEntityClassByBindingType() {

        // Binding by Account sort maps to Account and binding by Contact sort maps to Contact; any
        // other binding type returns null.
        if (getViewBindingByType() == OpportunitySort.Account.getValue()) {
            return Account.class;

        } else if (getViewBindingByType() == OpportunitySort.Contact.getValue()) {
            return Contact.class;

        } else return null;
    }
}
