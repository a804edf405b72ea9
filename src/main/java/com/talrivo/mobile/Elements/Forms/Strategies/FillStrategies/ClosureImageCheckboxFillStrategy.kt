/*
 * Ties an ImageCheckboxElement's checked state to closures. Each fill also sets the element's
 * image resource and whether it has a long divider.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.Forms.ImageCheckboxElement

class ClosureImageCheckboxFillStrategy(
    private val imageRes: Int,
    private val isChecked: () -> Boolean,
    private val setChecked: (Boolean) -> Unit,
    private val longDivider: Boolean = false
    ): FillStrategy() {

    override fun onElementValueChange() {
        super.onElementValueChange()

        (element as? ImageCheckboxElement)?.let {
            setChecked(it.isChecked)
        }
    }

    override fun fillElementValue() {
        (element as? ImageCheckboxElement)?.let {
            // The checked state is read from isChecked on every fill, so the element always shows
            // the value the closure currently returns.
            it.isChecked = isChecked()
            it.setImageRes(imageRes)
            it.setHasLongDivider(longDivider)
        }
    }
}
