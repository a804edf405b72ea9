/*
 * Shows a read-only spannable value taken from a closure, and runs onPressed on each value change
 * when it is given.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import android.text.SpannableString

import com.talrivo.mobile.Elements.Forms.EnhancedValueElement
import com.talrivo.mobile.Elements.Forms.SpannableFormElement

open class ClosureValueFillStrategy(
        private val get: () -> SpannableString,
        private val onPressed: (() -> Unit)?
) : FillStrategy() {

    override fun onElementValueChange() {
        super.onElementValueChange()
        onPressed?.invoke()
    }

    /**
     * A null onPressed leaves the element unclickable, and each cast skips an element that lacks
     * that ability.
     */
    override fun fillElementValue() {
        (element as? SpannableFormElement)?.setText(get())
        (element as? EnhancedValueElement)?.canClick = onPressed != null
    }
}
