/*
 * Dropdown fill strategy that selects the item whose id the get closure returns, and passes the
 * whole element to set on each change.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.Forms.DropDownFormElement

class ClosureDropdownFillStrategy(private val invalidText: String? = "", private val get: () -> String?, private val set: (DropDownFormElement) -> Unit): DropDownFillStrategy() {

    override fun onElementValueChange() {
        set((element as DropDownFormElement))
    }

    override fun fillElementValue() {
        super.fillElementValue()

        get()?.let {
            (element as DropDownFormElement).also { ddElement->
                if(!ddElement.selectItemById(it)) {
                    ddElement.setInvalidItemText(invalidText)
                }
            }
        }
    }
}
