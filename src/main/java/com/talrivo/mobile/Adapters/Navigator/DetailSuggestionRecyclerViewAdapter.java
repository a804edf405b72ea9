/*
 * Builds the rows of a suggestion detail list, where every row uses one view holder class picked
 * from the suggestion type given to the constructor. Account types get an account holder, lead
 * types a lead holder, and the opportunity type an opportunity holder. The list keeps items apart
 * from groups and never loads more data on bottom scroll.
 */
package com.talrivo.mobile.Adapters.Navigator;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.profile.AccountSort;
import com.talrivo.libpipeliner.profile.LeadSort;
import com.talrivo.libpipeliner.profile.OpportunitySort;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.SuggestionItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SuggestionAccountViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SuggestionLeadViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SuggestionOpptyViewHolder;

public class DetailSuggestionRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {
    /**
     * Set once in the constructor; holderBySuggestion switches on it each time a new row holder is
     * needed.
     */
    private SuggestionItem.SuggestionType suggestionType;

    public DetailSuggestionRecyclerViewAdapter(SuggestionItem.SuggestionType suggestionType) {
        this.suggestionType = suggestionType;
    }

    /**
     * Each holder also receives the Name value of the sort enum for its entity type. A type not
     * listed in the switch leaves the holder null, and null is returned.
     */
    private BaseViewHolder holderBySuggestion(ViewGroup parent){
        PreviewViewHolder previewViewHolder = null;
        switch (suggestionType){
            case COLD_ACCOUNTS:
            case INACTIVE_ACCOUNTS:
                previewViewHolder = new SuggestionAccountViewHolder(suggestionType, parent, AccountSort.Name.getValue());
                break;
            case INACTIVE_LEADS:
            case NEW_LEADS:
            case READY_TO_QUALIFY_LEADS:
                previewViewHolder = new SuggestionLeadViewHolder(suggestionType, parent, LeadSort.Name.getValue());
                break;
            case READY_TO_MOVE_OPPORTUNITIES:
                previewViewHolder = new SuggestionOpptyViewHolder(suggestionType, parent, OpportunitySort.Name.getValue());
                break;
        }
        return previewViewHolder;
    }

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return holderBySuggestion(parent);
    }

    @Override
    public boolean combineItemsWithGroups() {
        return false;
    }

    @Override
    public boolean loadMoreDataOnBottomScroll() {
        return false;
    }
}
