/*
 * Gives a MultiSelectEnhanced view a list of checked items as its selectable items; null data
 * leaves the view's current items in place.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Forms.MultiSelectEnhanced

open class BindMultiSelectStrategy : BindValueStrategy<MultiSelectEnhanced, List<CheckedItem<*>>?>() {
    override fun bindView(view: MultiSelectEnhanced, data: List<CheckedItem<*>>?, filtered: ((String) -> List<CheckedItem<*>>?)?) {
        data?.let{   view.setSelectableItems(it) }
    }
}
