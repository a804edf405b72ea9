/*
 * Fill strategy that registers a callback on an ItemsOrderElement, so each reordered list is
 * passed to set. Other element types get no callback.
 */
package com.talrivo.mobile.Elements.Forms

import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy

class ItemOrderFillStrategy<L>(val set: (List<ItemsOrderElementItem<L>>) -> Unit) : FillStrategy() {

    @Suppress("UNCHECKED_CAST")
    override fun fillElementValue() {
        super.fillElementValue()
        (element as? ItemsOrderElement)?.onItemsChanged = {
            set(it as List<ItemsOrderElementItem<L>>)
        }
    }
}
