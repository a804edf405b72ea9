/*
 * Grouped preview list adapter whose item rows are built as appointment preview view holders.
 */
package com.talrivo.mobile.Adapters

import android.view.ViewGroup
import com.talrivo.mobile.Adapters.ViewHolders.AppointmentPreviewViewHolder

class AppointmentPreviewRecyclerViewAdapter(combineItemsWithGroups: Boolean) : GroupedPreviewRecyclerViewAdapter() {

    init {
        // Applied at construction, so grouping behavior is fixed before any binding happens.
        setCombineItemsWithGroups(combineItemsWithGroups)
    }

    /**
     * Creates a fresh holder for each call, attached to the given parent.
     */
    override fun getItemViewHolder(parent: ViewGroup): AppointmentPreviewViewHolder {
        return AppointmentPreviewViewHolder(parent)
    }
}
