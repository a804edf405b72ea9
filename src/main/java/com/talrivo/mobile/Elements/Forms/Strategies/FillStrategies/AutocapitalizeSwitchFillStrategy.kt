/*
 * Holds the on/off state of an autocapitalize switch and forwards each change to listeners held by
 * weak reference. When filling, it writes the stored state back to the switch.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.AutocapitalizeSwitchElement
import com.talrivo.mobile.Elements.OnElementChangeListener

import java.lang.ref.WeakReference

class AutocapitalizeSwitchFillStrategy(val listeners: List<WeakReference<out OnElementChangeListener>>): FillStrategy(){

    var state = false

    override fun onOffSwitchChange(value: Boolean) {
        state = value
        // Listeners that have already been collected are skipped.
        listeners.forEach { it.get()?.onOffSwitchChange(value) }
    }

    override fun onElementValueChange() {
    }

    override fun fillElementValue() {
        (element as? AutocapitalizeSwitchElement)?.switchElement?.checked(state)
    }
}
