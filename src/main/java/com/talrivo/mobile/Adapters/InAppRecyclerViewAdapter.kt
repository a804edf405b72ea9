/*
 * Grouped preview list for in-app items. It supplies SectionHolderInApp headers and
 * InAppViewHolder rows, and asks for more data when the list scrolls to the bottom.
 */
package com.talrivo.mobile.Adapters

import android.view.ViewGroup

import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.InAppViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolder
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolderInApp

class InAppRecyclerViewAdapter:  GroupedPreviewRecyclerViewAdapter() {

    override fun getSectionHolder(parent: ViewGroup): SectionHolder<*> {
        return SectionHolderInApp(parent)
    }

    override fun bindSection(holder: BaseViewHolder<*>?,  position: Int, groupItem: String?) {
       // The first flag is false only at position 0, and the second only when position equals the
       // section count minus one. With 3 sections, position 0 gets (false, true) and position 2
       // gets (true, false).
       super.bindSection(holder, position, groupItem)
        (holder as SectionHolderInApp).updateMargins(position != 0,  position != dataProvider.sections.size - 1)
    }

    override fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return InAppViewHolder(parent)
    }
    override fun loadMoreDataOnBottomScroll() = true
}
