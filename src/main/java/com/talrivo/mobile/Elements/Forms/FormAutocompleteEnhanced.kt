/*
 * An autocomplete that reloads its items and item filter from the data strategy after every
 * refresh when that strategy is a DropDownStrategy, and otherwise leaves its items unchanged.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Adapters.Items.ListItem
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy

open class FormAutocompleteEnhanced : AutocompleteEnhanced {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun runAfterRefresh() {
        // The base refresh finishes first, and the items are replaced afterwards.
        super.runAfterRefresh()

        (dataStrategy as? DropDownStrategy)?.let {
            this.setItems(it.getItems() as List<ListItem<*>>, it.getItemsFilter())
        }
    }

}
