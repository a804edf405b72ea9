/*
 * Fill strategy that reports a removed list item by its uuid through onDelete and gives no string
 * value.
 */
package com.talrivo.mobile.Elements.Filter

import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DropDownFillStrategy
import com.talrivo.mobile.Elements.Lists.EntityListElementBase

class FilterFeedUsersFillStrategy(val onDelete: (String) -> Unit) : DropDownFillStrategy() {
    /**
     * Nothing happens unless the element is an EntityListElementBase with a changed item.
     */
    override fun onElementValueChange() {
        (element as? EntityListElementBase)?.changedItem?.entity?.let {
            onDelete(it.id.uuid)
        }
    }

    override fun getStringValue(): String? = null
}
