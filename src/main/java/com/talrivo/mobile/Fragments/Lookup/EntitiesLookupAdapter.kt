/*
 * Shows a mixed list of lookup entities (leads, opportunities, accounts, contacts, clients, sales
 * units) in one RecyclerView. getItemViewType maps each item's class to a number, and
 * getViewHolder maps that number back to a per-entity lookup adapter. That adapter builds the
 * holder, so each entity keeps its own row layout. The per-entity adapters are created lazily,
 * only for building holders.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.content.Context
import android.view.ViewGroup

import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.mobile.Adapters.AccountLookupAdapter
import com.talrivo.mobile.Adapters.ClientLookupAdapter
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter
import com.talrivo.mobile.Adapters.ContactInActivityLookupAdapter
import com.talrivo.mobile.Adapters.LeadLookupAdapter
import com.talrivo.mobile.Adapters.OpptyLookupAdapter
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder

class EntitiesLookupAdapter<Y : DisplayableItem>(context: Context, creatorPrototype: CommonRecyclerViewAdapter.AdapterCreator<*>, items: List<Y>)
    : LacoLookupRecyclerViewAdapter<Y>(context, creatorPrototype, items) {
    /**
     * Each delegate is built on first use with an empty list, since it only creates view holders
     * and never binds or counts items. Types never shown in the list never get a delegate.
     */
    private val leadAdapter by lazy { LeadLookupAdapter<Y>(context, creatorPrototype, emptyList()) }
    private val opptyAdapter by lazy { OpptyLookupAdapter<Y>(context, creatorPrototype, emptyList()) }
    private val accountAdapter by lazy { AccountLookupAdapter<Y>(context, creatorPrototype, emptyList()) }
    private val contactAdapter by lazy { ContactInActivityLookupAdapter<Y>(context, creatorPrototype, emptyList()) }
    private val clientAdapter by lazy { ClientLookupAdapter<Y>(context, creatorPrototype, emptyList()) }

    // View types: 0 lead, 1 oppty, 2 account, 3 contact, 4 client, 5 sales unit
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is Lead -> 0
            is Opportunity -> 1
            is Account -> 2
            is Contact -> 3
            is Client -> 4
            is SalesUnit -> 5
            else -> TODO("not implemented")
        }
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // These numbers must stay in step with getItemViewType; for example, a Contact gives 3
        // there and must pick contactAdapter here.
        val adapter: LacoLookupRecyclerViewAdapter<Y> = when (viewType) {
            0 -> leadAdapter
            1 -> opptyAdapter
            2 -> accountAdapter
            3 -> contactAdapter
            4 -> clientAdapter
            else -> TODO()
        }
        // Every delegate handles a single entity type, so it is always asked for its view type 0.
        return adapter.getViewHolder(parent, 0)
    }
}
