/*
 * Sets up the grouped preview adapter for the feed. It keeps items separate from groups and
 * answers true to loading more data on bottom scroll. Each item holder is a FeedPreviewViewHolder
 * that gets the adapter's view bindings and the fragment interface.
 */
package com.talrivo.mobile.Adapters.Feed

import android.view.ViewGroup
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.FeedFragmentInterface
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder

/**
 * Protected so the tab subclass can pass the same interface to its own holders.
 */
open class FeedGroupedPreviewRecyclerViewAdapter(
    protected var fragmentInterface: FeedFragmentInterface
) : GroupedPreviewRecyclerViewAdapter() {

    override fun combineItemsWithGroups(): Boolean {
        return false
    }

    override fun loadMoreDataOnBottomScroll(): Boolean {
        return true
    }

    override fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return FeedPreviewViewHolder(parent, viewBindingByType, fragmentInterface)
    }

}
