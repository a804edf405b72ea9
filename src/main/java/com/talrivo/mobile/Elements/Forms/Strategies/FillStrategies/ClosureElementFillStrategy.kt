/*
 * Generic fill strategy that hands the storing and showing of an element's value to the set and
 * get closures, passing them the element cast to E.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.BaseElement

open class ClosureElementFillStrategy<E: BaseElement>(private val set: (E?) -> Unit, private val get: (element: E?) -> Unit): FillStrategy() {
    override fun onElementValueChange() {
        set(element as? E)
    }

    /**
     * Has no string form, so any call throws.
     */
    override fun getStringValue(): Nothing {
        throw Exception("not supported")
    }

    override fun fillElementValue() {
        super.fillElementValue()
        get(element as? E)
    }
}
