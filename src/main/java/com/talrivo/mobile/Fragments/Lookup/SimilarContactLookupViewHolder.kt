package com.talrivo.mobile.Fragments.Lookup

import android.view.ViewGroup

import com.talrivo.mobile.Adapters.ViewHolders.ContactLookupViewHolder

/**
 * MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list and sizes to
 * its content.
 */
class SimilarContactLookupViewHolder(view: ContactItemModified, parent: ViewGroup, bindingType: Int) : ContactLookupViewHolder<ContactItemModified>(view.apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}, bindingType) {
    override fun fillColoredItems() {
        bindEmail({
            view.setColoredItems(it)
        }, binding)
    }
}
