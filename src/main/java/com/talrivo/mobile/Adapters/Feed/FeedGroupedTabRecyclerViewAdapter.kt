/*
 * A feed tab version of the preview adapter that builds FeedTabViewHolder instances and gives each
 * one the current source entity.
 */
package com.talrivo.mobile.Adapters.Feed

import android.view.ViewGroup
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.FeedFragmentInterface
import com.talrivo.mobile.Adapters.ViewHolders.FeedTabViewHolder

class FeedGroupedTabRecyclerViewAdapter(
    fragmentInterface: FeedFragmentInterface
) : FeedGroupedPreviewRecyclerViewAdapter(fragmentInterface) {

    /**
     * Stays null until setSourceEntity is called.
     */
    private var sourceEntity: AbstractEntity? = null

    /**
     * The entity is handed over only when a holder is created, so holders made before
     * setSourceEntity keep null or an earlier entity.
     */
    override fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        val viewHolder = FeedTabViewHolder(parent, viewBindingByType, fragmentInterface)
        viewHolder.setSourceEntity(sourceEntity)
        return viewHolder
    }

    fun setSourceEntity(entity: AbstractEntity) {
        sourceEntity = entity
    }
}
