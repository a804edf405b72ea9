package com.talrivo.mobile.Adapters.ViewHolders

import android.view.ViewGroup

import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortByName
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByName
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.BindingMethods
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultilineListItemFullBinding
import com.talrivo.mobile.Elements.Lists.ListItems.MultilineRankingListItemFull

/**
 * The row view is built in code rather than inflated from a layout, and it is passed to the parent
 * with a binding type of -1.
 */
class LeadOpptyTabViewHolder(parent: ViewGroup) : PreviewViewHolder<LeadOpportunityBase, MultilineRankingListItemFull>(MultilineRankingListItemFull(parent.context, null), -1) {

    override fun bindView() {
        // The property is copied to a local so it can be type-checked. With no binding, which
        // happens when the item is neither a Lead nor an Opportunity, the row is left unbound.
        val binding = binding ?: return
        if (binding is LeadSortByName) {
            BindingMethods.bindPreviewLead(view as MultilineRankingListItemFull, this.bindingType, false, binding as MultilineListItemFullBinding)
        } else if (binding is OpptySortByName) {
            BindingMethods.bindPreviewOppty(view as MultilineRankingListItemFull, this.bindingType, false, binding as MultilineListItemFullBinding)
        }
    }

    override fun getBinding(): ItemBinding? {
        // Picks the sort-by-name binding that matches the item's concrete type. Any other
        // LeadOpportunityBase gets null, which makes bindView do nothing.
        if (item is Lead) {
            return LeadSortByName(item as Lead)
        } else if (item is Opportunity) {
            return OpptySortByName(item as Opportunity)
        }
        return null
    }
}
