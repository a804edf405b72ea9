/*
 * Grouped lead preview list whose holders and headers follow the current sort mode from
 * getViewBindingByType. In Ranking mode each header is a SectionHolderRanking showing a number
 * parsed from the section value; other modes use the base text header. For Account, Contact, Owner
 * and SalesUnit sorts the group key is resolved as that entity type, Owner mapping to Client, so
 * the base class can show deleted or missing state.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.LeadSort;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.LeadPreviewViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolderRanking;
import com.talrivo.mobile.Utils.Utility;

public class LeadPreviewRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter
{
    public LeadPreviewRecyclerViewAdapter() {
        super();
    }

    public LeadPreviewRecyclerViewAdapter(Boolean combineItemsWithGroups) {
        super(combineItemsWithGroups);
    }

    public LeadPreviewRecyclerViewAdapter(Boolean combineItemsWithGroups, Boolean loadMoreDataOnBottomScroll) {
        super(combineItemsWithGroups, loadMoreDataOnBottomScroll);
    }

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        // Item holders also get the sort mode so rows can match it.
        return new LeadPreviewViewHolder(parent, getViewBindingByType());
    }

    @Override
    protected SectionHolder getSectionHolder(ViewGroup parent) {
        // The header holder type chosen here must match the cast in bindSection; both use the same
        // Ranking test, so they agree as long as the sort mode does not change between creating
        // and binding a header.
        if (getViewBindingByType() == LeadSort.Ranking.getValue()) {
            return new SectionHolderRanking(parent);
        } else {
            return new SectionHolder(parent);
        }
    }

    @Override
    protected void bindSection(BaseViewHolder holder, int realItemPosition, String previousSectionValue) {
        if (getViewBindingByType() == LeadSort.Ranking.getValue()){
            SectionHolderRanking sectionHolderRanking = ((SectionHolderRanking) holder);
            // 0 is passed to Utility.toInt as the fallback value for the section string.
            sectionHolderRanking.setRankingValue(Utility.toInt(previousSectionValue, 0));
        }
        else{
            super.bindSection(holder, realItemPosition, previousSectionValue);
        }
    }

    @Override
    protected Class<? extends AbstractEntity> deletableEntityClassByBindingType() {
        // Any other sort mode returns null, so headers show their section name with no entity
        // lookup.
        if (getViewBindingByType() == LeadSort.Account.getValue()) {
            return Account.class;
        } else if (getViewBindingByType() == LeadSort.Contact.getValue()) {
            return Contact.class;
        } else if (getViewBindingByType() == LeadSort.Owner.getValue()) {
            return Client.class;
        } else if (getViewBindingByType() == LeadSort.SalesUnit.getValue()) {
            return SalesUnit.class;
        } else {
            return null;
        }
    }

}
