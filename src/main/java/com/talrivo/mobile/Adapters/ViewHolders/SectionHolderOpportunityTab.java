/*
 * Section header for an opportunity list grouped by state: setViewType stores an OpportunityState
 * value, and bindView maps Open, Won or Lost to its localized heading.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.profile.builder.tab.OpportunityState;
import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class SectionHolderOpportunityTab extends SectionHolder<Section> {
    private int viewType;

    public SectionHolderOpportunityTab(Section view) {
        super(view);
    }

    public SectionHolderOpportunityTab(ViewGroup parent) {
        this((Section) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.preview_list_section, parent, false));
    }

    @Override
    public void bindView() {
        // The empty default covers any viewType outside the three states, so the header is cleared
        // instead of keeping text from an earlier bind.
        String text = "";
        if (viewType == OpportunityState.Open.getValue()) {
            text = GetLang.strById(R.string.lng_opportunities_open);
        } else if (viewType == OpportunityState.Won.getValue()) {
            text = GetLang.strById(R.string.lng_opportunities_won);
        } else if (viewType == OpportunityState.Lost.getValue()) {
            text = GetLang.strById(R.string.lng_opportunities_lost);
        }
        // Display text and string value are always set together to the same label.
        view.setSectionText(text);
        view.setSectionStringValue(text);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
