/*
 * Sets a TwoStateToggleButton's value from a nullable Boolean; null leaves the current state
 * untouched.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import com.talrivo.mobile.Elements.EditableProfiles.Views.TwoStateToggleButton

class BindCheckBoxStrategy : BindValueStrategy<TwoStateToggleButton, Boolean?>() {
    override fun bindView(view: TwoStateToggleButton, data: Boolean?, filtered: ((String) -> Boolean?)?) {
        data?.let { view.value = it }
    }
}
