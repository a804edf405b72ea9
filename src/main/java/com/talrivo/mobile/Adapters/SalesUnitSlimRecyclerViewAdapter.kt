/*
 * Grouped preview adapter whose only customization is building a SalesUnitSlimViewHolder whenever
 * an item holder is requested.
 */
package com.talrivo.mobile.Adapters

import android.view.ViewGroup
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.SalesUnitSlimViewHolder

class SalesUnitSlimRecyclerViewAdapter : GroupedPreviewRecyclerViewAdapter() {
    override fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return SalesUnitSlimViewHolder(parent)
    }
}
