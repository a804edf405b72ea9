/*
 * Binds a SegmentElement to get and set lambdas. Filling selects the value returned by get and
 * routes later taps to set, while other element types get only the base fill.
 */
package com.talrivo.mobile.Elements.Forms

import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy

class SegmentElementFillStrategy(private val get: () -> Int, private val set: (Int) -> Unit): FillStrategy(), ElementFillStrategy {
    override fun fillElementValue() {
        super.fillElementValue()
        val segmentElement = element as? SegmentElement
        segmentElement?.setValue(get())
        segmentElement?.onItemSelected = { set(it) }
    }
}
