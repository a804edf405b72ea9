/*
 * Section header naming either the leads group or the opportunities group, chosen from the
 * viewType that the adapter sets before bindView.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;
import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class SectionHolderLeadOpptyTab extends SectionHolder<Section> {
    private int viewType;

    private SectionHolderLeadOpptyTab(Section view) {
        super(view);
    }

    public SectionHolderLeadOpptyTab(ViewGroup parent) {
        this((Section) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.preview_list_section, parent, false));
    }

    @Override
    public void bindView() {
        // viewType is matched against the enum's ordinal, not a value code, so reordering
        // ProfileEntityType changes which header appears; any value other than Lead's ordinal
        // shows the opportunities plural.
        String text = GetLang.strById(viewType == ProfileEntityType.Lead.ordinal() ? R.string.lng_entity_plural_Lead_other : R.string.lng_entity_plural_Opportunity_other);
        view.setSectionText(text);
        view.setSectionStringValue(text);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
