/*
 * Grouped lead tab list where every item row is a LeadTabViewHolder bound with the Name sort and
 * every section header is a SectionHolderLeadTab. The header's view type comes from the section
 * string parsed as an integer. It maps the Account, Contact, Owner and SalesUnit sort modes to
 * entity classes, Owner mapping to Client, and returns null for any other mode.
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
import com.talrivo.mobile.Adapters.ViewHolders.LeadTabViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolderLeadTab;

public class LeadTabRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter
{
    public LeadTabRecyclerViewAdapter() {
        super();
    }

    public LeadTabRecyclerViewAdapter(Boolean combineItemsWithGroups) {
        super(combineItemsWithGroups);
    }

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        // Item rows always use the Name binding, whatever the current sort mode.
        return new LeadTabViewHolder(parent, LeadSort.Name.getValue());
    }

    @Override
    protected SectionHolderLeadTab getSectionHolder(ViewGroup parent) {
        return new SectionHolderLeadTab(parent);
    }

    @Override
    protected void bindSection(BaseViewHolder holder, int realItemPosition, String previousSectionValue) {
        // The section value must be a numeric string; a null or non-numeric value makes parseInt
        // throw NumberFormatException.
        int sectionValue = Integer.parseInt(previousSectionValue);
        SectionHolderLeadTab sHolder = (SectionHolderLeadTab) holder;
        sHolder.setViewType(sectionValue);
    }

    @Override
    protected Class<? extends AbstractEntity> deletableEntityClassByBindingType() {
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
