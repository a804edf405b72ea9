/*
 * Adapter contract for the sticky header decoration: creation, binding, type lookup and header
 * detection, with default linear searches for the nearest header on either side.
 */
package com.talrivo.mobile.UI

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface StickyRecyclerViewAdapter<VH : RecyclerView.ViewHolder> {
    fun onCreateViewHolder(parent: ViewGroup, type: Int): VH
    fun onBindViewHolder(viewHolder: VH, position: Int)
    fun getItemViewType(position: Int): Int

    fun isStickyHeaderAt(position: Int): Boolean

    var shouldResetStickyItemDecoration: Boolean

    fun getPreviousHeader(toExcluded: Int): Int? {
        for (pos in toExcluded - 1 downTo 0) {
            if (isStickyHeaderAt(pos)) return pos
        }
        return null
    }

    fun getNextHeader(fromExcluded: Int, count: Int): Int? {
        // Scans count - 1 positions after fromExcluded, e.g. from 4 with count 3 it checks 5 and
        // 6.
        for (pos in fromExcluded + 1 until fromExcluded + count) {
            if (isStickyHeaderAt(pos)) return pos
        }
        return null
    }
}
