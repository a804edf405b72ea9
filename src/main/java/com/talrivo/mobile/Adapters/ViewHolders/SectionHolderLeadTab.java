/*
 * Section header for a lead list grouped by state: setViewType stores a LeadState value and
 * bindView turns it into the localized open or lost heading.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.profile.builder.tab.LeadState;
import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class SectionHolderLeadTab extends SectionHolder<Section> {
    private int viewType;

    private SectionHolderLeadTab(Section view) {
        super(view);
    }

    public SectionHolderLeadTab(ViewGroup parent) {
        this((Section) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.preview_list_section, parent, false));
    }

    @Override
    public void bindView() {
        // Starts empty so a viewType matching neither Open nor Lost yields a blank header rather
        // than keeping the previous text when the holder is reused.
        String text = "";
        if (viewType == LeadState.Open.getValue()) {
            text = GetLang.strById(R.string.lng_leads_open);
        } else if (viewType == LeadState.Lost.getValue()) {
            text = GetLang.strById(R.string.lng_leads_lost);
        }
        view.setSectionText(text);
        view.setSectionStringValue(text);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
