/*
 * Binds a text field to a getter and a setter: pulling and getStringValue both read through get,
 * and each edit writes the element's text through set.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.Forms.TextFormElement

class ClosureTextFillStrategy(
        private val get: () -> String?,
        private val set: (value: String) -> Unit
) : TextFillStrategy() {

    override fun pullElementValue() {
        stringValue = getStringValue()
    }

    override fun onElementValueChange() {
        set.invoke((element as TextFormElement).textValue)
        // Dependent fields are keyed by globalId, or by hardcodedCustomName when globalId is null.
        notifyChildren(fieldData.globalId ?: fieldData.hardcodedCustomName)
    }

    override fun getStringValue() = get.invoke()
}
