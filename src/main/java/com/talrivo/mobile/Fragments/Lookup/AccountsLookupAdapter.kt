/*
 * A lookup adapter for accounts that keeps the base adapter's behaviour but builds each row as a
 * disabled AccountItemModified inside a SimilarAccountLookupViewHolder.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.content.Context
import android.view.ViewGroup

import com.talrivo.libpipeliner.entity.Account
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder

internal class AccountsLookupAdapter(
    context: Context,
    creatorPrototype: CommonRecyclerViewAdapter.AdapterCreator<*>,
    items: List<Account>
) : LacoLookupRecyclerViewAdapter<Account>(context, creatorPrototype, items) {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Each holder gets a new row view built from the parent's context with no XML attributes,
        // and viewType is passed through unchanged.
        return SimilarAccountLookupViewHolder(AccountItemModified(parent.context, null), parent, viewType)
    }
}
