/*
 * Supplies card-style opportunity preview holders and tells the inherited adapter that clicks
 * belong to the card's main container rather than the whole row.
 */
package com.talrivo.mobile.Adapters

import android.view.View
import android.view.ViewGroup
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.OpptyPreviewCardViewHolder
import com.talrivo.mobile.UI.PreviewCards.PreviewCardView

class OpptyCardPreviewRecyclerViewAdapter : OpptyPreviewRecyclerViewAdapter() {

    override fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return OpptyPreviewCardViewHolder(parent)
    }

    override fun getClickableView(holder: BaseViewHolder<*>?): View? {
        // Yields null when the holder is null or its view is not a PreviewCardView.
        return (holder?.view as? PreviewCardView)?.mainContainer
    }
}
