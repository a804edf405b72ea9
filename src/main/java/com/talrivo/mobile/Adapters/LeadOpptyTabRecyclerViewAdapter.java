/*
 * Grouped adapter for a lead and opportunity tab where a section header shows a view type rather
 * than text. bindSection parses the section string as an integer and hands it to
 * SectionHolderLeadOpptyTab, and getSectionName turns empty names into null.
 */
package com.talrivo.mobile.Adapters;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.LeadOpptyTabViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolderLeadOpptyTab;

public class LeadOpptyTabRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter
{
    public LeadOpptyTabRecyclerViewAdapter(Boolean combineItemsWithGroups) {
        super(combineItemsWithGroups);
    }

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new LeadOpptyTabViewHolder(parent);
    }

    @Override
    protected SectionHolderLeadOpptyTab getSectionHolder(ViewGroup parent) {
        return new SectionHolderLeadOpptyTab(parent);
    }



    @Override
    protected void bindSection(BaseViewHolder holder, int realItemPosition, String previousSectionValue) {
        // The section value must be a numeric string; a null or non-numeric value makes parseInt
        // throw NumberFormatException.
        int sectionValue = Integer.parseInt(previousSectionValue);
        SectionHolderLeadOpptyTab sHolder = (SectionHolderLeadOpptyTab) holder;
        sHolder.setViewType(sectionValue);
    }

    @Override
    protected String getSectionName(int realItemPosition) {
        final String sectionName = super.getSectionName(realItemPosition);
        // Null and empty names both come back as null.
        if (!TextUtils.isEmpty(sectionName))
            return sectionName;

        return null;
    }
}
