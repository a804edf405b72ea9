package com.talrivo.mobile.Fragments.Lookup

import android.view.ViewGroup

import com.talrivo.mobile.Adapters.ViewHolders.AccountLookupViewHolder

/**
 * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list and sizes to
 * its content.
 */
class SimilarAccountLookupViewHolder(view: AccountItemModified, parent: ViewGroup, bindingType: Int) : AccountLookupViewHolder<AccountItemModified>(view.apply {
    layoutParams = ViewGroup.LayoutParams(parent.layoutParams).apply {
        width = -1
        height = -2
    }
}, bindingType) {
    override fun fillColoredItems() {
        bindEmail({
            view.setColoredItems(it)
        }, binding)
    }
}
