/*
 * Overrides item offsets so divider space depends on the adapter's base view type: 0 and 100042
 * clear all offsets, 1 clears an item's offset only when the next item's view type is 0 or 100042,
 * and any other type keeps the default.
 */
package com.talrivo.mobile.Fragments.EditableProfiles

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.talrivo.mobile.Adapters.Profile.CustomFilterRecyclerViewAdapter

class ProfileDividerItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Adapters other than CustomFilterRecyclerViewAdapter count as view type 0
        val baseViewType = (adapter as? CustomFilterRecyclerViewAdapter)?.baseViewType ?: 0

        when (baseViewType) {
            0 -> outRect.setEmpty()
            100042 -> outRect.setEmpty()
            1 -> {
                // Index of the last item; an empty or missing adapter gives -1, so no next item is
                // read.
                val nextOffset = (parent.adapter?.itemCount ?: 0) - 1
                var nextViewType: Int? = null

                // With 5 items nextOffset is 4, so position 3 reads position 4's type, while the
                // last item leaves nextViewType null and keeps the default offset.
                if (nextOffset >= 0 && itemPosition < nextOffset) {
                    nextViewType = parent.adapter?.getItemViewType(itemPosition + 1)
                }

                if ((nextViewType != null && nextViewType == 0)
                        || (nextViewType != null && nextViewType == 100042)) {
                    outRect.setEmpty()
                } else {
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
