/*
 * Fill strategy that binds a FormSwitch to a boolean held elsewhere through the get and set
 * lambdas. Filling shows the field label and the value from get. Each toggle marks the profile tab
 * changed and passes the new state to set.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies

import com.talrivo.mobile.Elements.Forms.FormElement
import com.talrivo.mobile.Elements.Forms.FormSwitch
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment

class ProfileFilterSwitchStrategy(private val get: () -> Boolean, private val set:(boolean: Boolean) -> Unit) : FillStrategy() {
    private lateinit var switch: FormSwitch

    override fun setElement(element: FormElement) {
        if (element !is FormSwitch) {
            throw IllegalArgumentException("Failed requirement.")
        }
        super.setElement(element)
        switch = element
    }
    override fun fillDataEmptiness() {
        // A switch always has a checked or unchecked state, so the field never counts as empty.
        hasNoData = false
    }

    override fun fillElementValue() {
        switch.setText(fieldData.label)
        switch.isChecked = get()
    }

    override fun onElementValueChange() {
        ProfileTabFragment.hasChanges = true
        set(switch.isChecked)
    }
}
