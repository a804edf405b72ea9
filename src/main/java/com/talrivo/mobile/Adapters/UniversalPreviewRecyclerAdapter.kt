/*
 * Shows accounts, contacts, leads, opportunities and tasks in one grouped list, each with its own
 * preview holder. getItemViewTypeSpecific turns the item's runtime class into a type code, and
 * getItemViewHolder looks that code up in ViewTypesBridge and builds the holder by reflection.
 * Section rows all share the inherited section holder.
 */
package com.talrivo.mobile.Adapters

import android.view.ViewGroup
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.mobile.Adapters.ViewHolders.AccountPreviewViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.ContactPreviewViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.LeadPreviewViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.OpportunityPreviewViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.TaskPreviewViewHolder

class UniversalPreviewRecyclerAdapter : UniversalRecyclerAdapter {
    constructor() : super()
    constructor(combineItemsWithGroups: Boolean?) : super(combineItemsWithGroups)
    constructor(combineItemsWithGroups: Boolean?, loadMoreDataOnBottomScroll: Boolean?) : super(combineItemsWithGroups, loadMoreDataOnBottomScroll)

    /**
     * Each entry pairs a view type code with a holder class; lookup takes the first entry whose
     * value matches, so a duplicated code would hide the later entry.
     */
    enum class ViewTypesBridge(val value: Int, val clazz: Class<*>) {
        AccountPreview(101, AccountPreviewViewHolder::class.java),
        ContactPreview(102, ContactPreviewViewHolder::class.java),
        LeadPreview(103, LeadPreviewViewHolder::class.java),
        OpportunityPreview(104, OpportunityPreviewViewHolder::class.java),
        TaskPreview(105, TaskPreviewViewHolder::class.java);

        fun getViewType() = this.value

        // Instantiates the holder through its (ViewGroup, Int) constructor
        fun getViewHolderClassInstance(parent: ViewGroup, binding: Int): Any {
            // Int::class.java is the primitive int class, so each holder needs a constructor
            // taking (ViewGroup, int) exactly, or getConstructor throws NoSuchMethodException.
            clazz.getConstructor(ViewGroup::class.java, Int::class.java).apply {
                return newInstance(parent, binding)
            }
        }
    }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // A code with no matching entry gives null, and the cast to the non-null BaseViewHolder
        // type then throws; the binding value comes from getViewBindingByType.
        return ViewTypesBridge.values().firstOrNull{ viewType == it.value }?.getViewHolderClassInstance(parent, getViewBindingByType()) as BaseViewHolder<*>
    }

    override fun getSectionViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return super.getSectionHolder(parent)
    }

    override fun getItemViewTypeSpecific(position: Int): Int {
        // Checks the item's class in order, e.g. a Task item yields 105, while any other item
        // falls back to the base ITEM code.
        return when (getItem(position)) {
            is Account -> ViewTypesBridge.AccountPreview.getViewType()
            is Contact -> ViewTypesBridge.ContactPreview.getViewType()
            is Lead -> ViewTypesBridge.LeadPreview.getViewType()
            is Opportunity -> ViewTypesBridge.OpportunityPreview.getViewType()
            is Task -> ViewTypesBridge.TaskPreview.getViewType()
            else -> PreviewRecyclerViewAdapter.ITEM
        }
    }
    /**
     * Every section row reports the base SECTION code, so all sections share one view type.
     */
    override fun getSectionItemViewTypeSpecific(position: Int): Int {
        return PreviewRecyclerViewAdapter.SECTION
    }
}
