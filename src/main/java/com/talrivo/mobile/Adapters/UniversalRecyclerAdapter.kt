/*
 * Lets subclasses pick their own view type codes and holders on top of the grouped preview
 * adapter's ITEM and SECTION kinds. getItemViewType asks the parent for the base kind, then hands
 * item rows, and section rows when items are combined with groups, to the abstract type methods.
 * onCreateViewHolder and onBindViewHolder route back by that base kind.
 */
package com.talrivo.mobile.Adapters

import android.view.ViewGroup
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Utils.Logger

abstract class UniversalRecyclerAdapter : GroupedPreviewRecyclerViewAdapter {
    /**
     * Both are written by getItemViewType; onCreateViewHolder reads currentPosition to recover
     * whether it is building a section or an item, since it receives only the specific code.
     */
    var currentPosition = -1
    var baseViewType = -1
    constructor() : super()
    constructor(combineItemsWithGroups: Boolean?) : super(combineItemsWithGroups)
    constructor(combineItemsWithGroups: Boolean?, loadMoreDataOnBottomScroll: Boolean?) : super(combineItemsWithGroups, loadMoreDataOnBottomScroll)

    override fun getItemViewType(position: Int): Int {
        currentPosition = position
        baseViewType = super.getItemViewType(position)
        return when {
            baseViewType == PreviewRecyclerViewAdapter.ITEM -> getItemViewTypeSpecific(position)
            (baseViewType == PreviewRecyclerViewAdapter.SECTION) && combineItemsWithGroups() -> getSectionItemViewTypeSpecific(position)
            else -> baseViewType
        }
    }

    /**
     * Item holders come from the two-argument overload instead.
     */
    override fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<*>? {
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeSpecific: Int): BaseViewHolder<*> {
        // Depends on getItemViewType having just run for the row being created, because the
        // recorded position is the only link back to its base kind.
        return when(super.getItemViewType(currentPosition)) {
            PreviewRecyclerViewAdapter.SECTION -> getSectionViewHolder(parent, viewTypeSpecific)
            // Only item holders are passed to setItemHolderListeners; section holders skip it.
            PreviewRecyclerViewAdapter.ITEM -> ({
                val resultHolder = getItemViewHolder(parent, viewTypeSpecific)
                setItemHolderListeners(resultHolder)
                resultHolder
            }).invoke()
            else -> super.onCreateViewHolder(parent, viewTypeSpecific)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val baseViewType = super.getItemViewType(position)
        when (baseViewType) {
            // An exception while binding an item is logged with the holder's context instead of
            // being rethrown.
            PreviewRecyclerViewAdapter.ITEM -> try {
                bindItem(holder, getItem(position))
                bindItemViewInHolder(holder, position, baseViewType)
            } catch (ex: Exception) {
                Logger.log(holder.view?.context, ex)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    abstract fun getSectionViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>
    abstract fun getItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>
    abstract fun getItemViewTypeSpecific(position: Int): Int
    abstract fun getSectionItemViewTypeSpecific(position: Int): Int
}
