package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

/**
 * Each value-change event runs onClick once.
 */
class ClosureButtonFillStrategy(private val onClick: () -> Unit): FillStrategy(), ElementFillStrategy {

    override fun onElementValueChange() {
        // button doesn't have value to store
        onClick()
    }
}
