/*
 * Shows a lead in a multiline ranking row whose binding depends on the sort type given at
 * construction. Callers must use bindViewEx, because plain bindView is disabled. bindViewEx builds
 * the binding that matches the sort type and hands it, the row view, the sort type and an enabled
 * flag to the shared lead binding routine. The row view is created in code from the parent's
 * context rather than inflated.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.profile.LeadSort;
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortByAccount;
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortByContact;
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortByName;
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortByOwner;
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortByRanking;
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortBySalesUnit;
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortByTimeInQueue;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.BindingMethods;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultilineListItemFullBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilineRankingListItemFull;

public class LeadPreviewViewHolder extends PreviewViewHolder<Lead, MultilineRankingListItemFull> implements PreviewViewHolderEx {

    public LeadPreviewViewHolder(ViewGroup parent, int bindingType) {
        super(new MultilineRankingListItemFull(parent.getContext(), null), bindingType);
    }

    @Override
    public final void bindView() {
        // Final and throwing, so neither this class nor its subclasses can bind through the
        // generic path; any call raises a RuntimeException.
        throw new RuntimeException("not supported");
    }

    @Override
    public void bindViewEx(boolean enabled) {
        MultilineListItemFullBinding binding = (MultilineListItemFullBinding) getBinding();
        BindingMethods.bindPreviewLead(view, getBindingType(), enabled, binding);
    }

    @Override
    public ItemBinding getBinding() {
        ItemBinding binding;
        // Compares the stored sort type with each LeadSort value in turn. For example, a type
        // equal to LeadSort.Owner's value yields a LeadSortByOwner binding. A value that matches
        // none yields null, which bindViewEx casts and passes on unchanged.
        int bindingType = getBindingType();
        if (bindingType == LeadSort.Name.getValue()) {
            binding = new LeadSortByName(getItem());
        } else if (bindingType == LeadSort.Owner.getValue()) {
            binding = new LeadSortByOwner(getItem());
        } else if (bindingType == LeadSort.Contact.getValue()) {
            binding = new LeadSortByContact(getItem());
        } else if (bindingType == LeadSort.Account.getValue()) {
            binding = new LeadSortByAccount(getItem());
        } else if (bindingType == LeadSort.SalesUnit.getValue()) {
            binding = new LeadSortBySalesUnit(getItem());
        } else if (bindingType == LeadSort.Ranking.getValue()) {
            // Ranking and time-in-queue sorts switch single-line mode off on the view while the
            // binding is being built.
            view.enableSingleLineMode(false);
            binding = new LeadSortByRanking(getItem());
        } else if (bindingType == LeadSort.TimeInQueue.getValue()) {
            view.enableSingleLineMode(false);
            binding = new LeadSortByTimeInQueue(getItem());
        } else {
            binding = null;
        }
        return binding;
    }

}
