/*
 * Grouped preview adapter whose only customization is building a TaskPreviewCardViewHolder
 * whenever an item holder is requested.
 */
package com.talrivo.mobile.Adapters

import android.view.ViewGroup
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.TaskPreviewCardViewHolder

class TaskCardPreviewHolder : GroupedPreviewRecyclerViewAdapter() {
    override fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return TaskPreviewCardViewHolder(parent)
    }
}
