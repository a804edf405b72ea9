/*
 * Text fill strategy that also forwards value changes and switch changes to its element when the
 * element is an OnElementChangeListener.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.OnElementChangeListener

class AutocapitalizeTextFillStrategy: TextFillStrategy() {
    override fun onElementValueChange() {
        (element as? OnElementChangeListener)?.onElementValueChange()
        super.onElementValueChange()

    }

    override fun onOffSwitchChange(value: Boolean) {
        (element as? OnElementChangeListener)?.onOffSwitchChange(value)
    }
}
