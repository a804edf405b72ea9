/*
 * Binds checked items to an AutocompleteEnhanced view: the first checked item's value becomes the
 * text, and the full list becomes its items; null data changes nothing.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.AutoCompleteAdapter
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ListItem
import com.talrivo.mobile.Elements.Forms.AutocompleteEnhanced

open class BindAutocompleteStrategy : BindValueStrategy<AutocompleteEnhanced, List<CheckedItem<*>>?>() {
    override fun bindView(view: AutocompleteEnhanced, data: List<CheckedItem<*>>?, filtered: ((String) -> List<CheckedItem<*>>?)?) {
        if (data != null) {
            data.firstOrNull { it.isChecked }?.value?.let { view.setText(it) }
            // The filter function's result is cast to the list type the adapter filter returns;
            // with no function, no custom filter is set.
            view.setItems(data, if (filtered != null) AutoCompleteAdapter.CustomFilter { filter ->
                filtered(filter) as MutableList<ListItem<DisplayableItem>>
            } else null)
        }
    }
}
