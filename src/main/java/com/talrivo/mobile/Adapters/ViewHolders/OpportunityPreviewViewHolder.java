/*
 * Shows an opportunity in a multiline ranking row whose binding is chosen by the sort type given
 * at construction. Only bindViewEx binds. It builds the sort-specific binding and passes it, with
 * the row view, the sort type and an enabled flag, to the shared opportunity binding routine. The
 * row view is built in code from the parent's context.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.profile.OpportunitySort;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByAccount;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByClosingDate;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByContact;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByName;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByOwner;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByRanking;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortBySalesUnit;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByValue;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.BindingMethods;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultilineListItemFullBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilineRankingListItemFull;

public class OpportunityPreviewViewHolder extends PreviewViewHolder<Opportunity, MultilineRankingListItemFull> implements PreviewViewHolderEx {

    public OpportunityPreviewViewHolder(ViewGroup parent, int bindingType) {
        super(new MultilineRankingListItemFull(parent.getContext(), null), bindingType);
    }

    @Override
    public final void bindView() {
        // Final and throwing, so neither this class nor its subclasses can bind through the
        // generic path.
        throw new RuntimeException("not supported");
    }

    @Override
    public void bindViewEx(boolean enabled) {
        // The result is cast, so every non-null binding built here must be a
        // MultilineListItemFullBinding.
        MultilineListItemFullBinding binding = (MultilineListItemFullBinding) getBinding();
        BindingMethods.bindPreviewOppty(view, getBindingType(), enabled, binding);
    }

    @Override
    public ItemBinding getBinding() {
        ItemBinding binding;
        // Matches the sort type against eight OpportunitySort values in order. For example, a type
        // equal to OpportunitySort.ClosingDate's value yields an OpptySortByClosingDate binding.
        // Unlike the lead holder, no branch changes the view's single-line mode, and an unmatched
        // type yields null.
        int bindingType = getBindingType();
        if (bindingType == OpportunitySort.Name.getValue()) {
            binding = new OpptySortByName(getItem());
        } else if (bindingType == OpportunitySort.Owner.getValue()) {
            binding = new OpptySortByOwner(getItem());
        } else if (bindingType == OpportunitySort.Contact.getValue()) {
            binding = new OpptySortByContact(getItem());
        } else if (bindingType == OpportunitySort.Account.getValue()) {
            binding = new OpptySortByAccount(getItem());
        } else if (bindingType == OpportunitySort.SalesUnit.getValue()) {
            binding = new OpptySortBySalesUnit(getItem());
        } else if (bindingType == OpportunitySort.ClosingDate.getValue()) {
            binding = new OpptySortByClosingDate(getItem());
        } else if (bindingType == OpportunitySort.Ranking.getValue()) {
            binding = new OpptySortByRanking(getItem());
        } else if (bindingType == OpportunitySort.Value.getValue()) {
            binding = new OpptySortByValue(getItem());
        } else {
            binding = null;
        }
        return binding;
    }

}
