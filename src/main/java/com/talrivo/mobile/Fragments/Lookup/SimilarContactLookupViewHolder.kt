package com.talrivo.mobile.Fragments.Lookup

import android.view.ViewGroup

import com.talrivo.mobile.Adapters.ViewHolders.ContactLookupViewHolder

/**
 * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list and sizes to
 * its content.
 */
class SimilarContactLookupViewHolder(view: ContactItemModified, parent: ViewGroup, bindingType: Int) : ContactLookupViewHolder<ContactItemModified>(view.apply {
    layoutParams = ViewGroup.LayoutParams(-1, -2)
}, bindingType) {
    override fun fillColoredItems() {
        bindEmail({
            view.setColoredItems(it)
        }, binding)
    }
}
