/*
 * Builds the coloured email chips for a list row from its binding.
 */
@file:JvmName("SimilarEntitiesLookupFragmentKt")

package com.talrivo.mobile.Fragments.Lookup

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.CheckedItemColored
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithEmail

internal fun bindEmail(setColoredItems: (List<CheckedItemColored<AbstractEntity>>) -> Unit, binding: ItemBinding) {
    val bindingWithEmail = (binding as? ItemWithEmail)
    val primaryEmail = bindingWithEmail?.primaryEmail

    val items = mutableListOf<CheckedItemColored<AbstractEntity>>().apply {
        // Only a binding that exposes a non-empty primary email yields an item, which uses the
        // email for both values; otherwise the callback still receives an empty list.
        if (primaryEmail != null && primaryEmail.isNotEmpty()) {
            add(CheckedItemColored(primaryEmail, primaryEmail))
        }
    }

    setColoredItems(items)
}
