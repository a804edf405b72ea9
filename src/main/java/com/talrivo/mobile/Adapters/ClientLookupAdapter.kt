/*
 * Lookup list for clients that keeps all of LacoLookupRecyclerViewAdapter's behaviour and supplies
 * only the rows. Every view type gets a ClientLookupViewHolder built from the checked contact
 * layout, with the view type passed on as its binding type.
 */
package com.talrivo.mobile.Adapters

import android.content.Context
import android.view.ViewGroup

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.R

class ClientLookupAdapter<Y : DisplayableItem>(context: Context, creatorPrototype: CommonRecyclerViewAdapter.AdapterCreator<*>, items: List<Y>) : LacoLookupRecyclerViewAdapter<Y>(context, creatorPrototype, items)
{
	override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>
	{
		return ClientLookupViewHolder(R.layout.element_contact_in_activity_item_checked_view, parent, viewType)
	}

}
