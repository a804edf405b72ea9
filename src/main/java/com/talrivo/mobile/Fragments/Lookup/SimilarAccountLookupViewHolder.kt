package com.talrivo.mobile.Fragments.Lookup

import android.view.ViewGroup

import com.talrivo.mobile.Adapters.ViewHolders.AccountLookupViewHolder

/**
 * MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list and sizes to
 * its content.
 */
class SimilarAccountLookupViewHolder(view: AccountItemModified, parent: ViewGroup, bindingType: Int) : AccountLookupViewHolder<AccountItemModified>(view.apply {
    layoutParams = ViewGroup.LayoutParams(parent.layoutParams).apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}, bindingType) {
    override fun fillColoredItems() {
        bindEmail({
            view.setColoredItems(it)
        }, binding)
    }
}
