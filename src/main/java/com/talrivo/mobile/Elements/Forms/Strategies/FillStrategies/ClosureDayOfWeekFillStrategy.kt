/*
 * Fills a DayOfWeekElement's integer value from the get closure and reports the element's value to
 * onChanged after each change.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.Forms.DayOfWeekElement

class ClosureDayOfWeekFillStrategy(private val get: () -> Int, private val onChanged: (Int) -> Unit) : FillStrategy() {
    override fun fillElementValue() {
        (element as? DayOfWeekElement)?.let {
                it.value = get()
        }
    }

    override fun onElementValueChange() {
        super.onElementValueChange()
        (element as? DayOfWeekElement)?.let {
            onChanged( it.value )
        }
    }
}
