/*
 * Lookup holder for leads whose binding always sorts by name. It casts the stored
 * lead-or-opportunity item to Lead, so it expects Lead items.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortByName;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;

public class LeadViewHolder extends OpptyLeadViewHolder {

    public LeadViewHolder(int layoutResourceId, ViewGroup parent, int bindingType) {
        super(layoutResourceId, parent, bindingType);
    }

    @Override
    public ItemBinding getBinding() {
        return new LeadSortByName((Lead) getItem());
    }
}
