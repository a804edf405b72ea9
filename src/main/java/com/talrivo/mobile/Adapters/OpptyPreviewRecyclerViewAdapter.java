/*
 * Grouped opportunity preview list that only specializes item rows, each an
 * OpportunityPreviewViewHolder given the current binding type; sections, data and flags passed to
 * the constructors are handled by the base adapter.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.OpportunityPreviewViewHolder;

public class OpptyPreviewRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter
{
    public OpptyPreviewRecyclerViewAdapter() {
        super();
    }

    public OpptyPreviewRecyclerViewAdapter(Boolean combineItemsWithGroups) {
        super(combineItemsWithGroups);
    }

    public OpptyPreviewRecyclerViewAdapter(Boolean combineItemsWithGroups, Boolean loadMoreDataOnBottomScroll) {
        super(combineItemsWithGroups, loadMoreDataOnBottomScroll);
    }

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new OpportunityPreviewViewHolder(parent, getViewBindingByType());
    }
}
