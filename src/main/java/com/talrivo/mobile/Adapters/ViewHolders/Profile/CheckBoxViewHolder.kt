/*
 * Shows a checkbox field box in the profile filter list, using the shared field-box binding with a
 * value strategy the caller supplies. Its init block runs after the base init, so the operator
 * dropdown and value text that the base makes visible end up hidden.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.view.View
import android.view.ViewGroup

import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Field.CheckBoxFieldBox
import com.talrivo.mobile.databinding.ProfileFieldLayoutBinding

class CheckBoxViewHolder: FieldBoxViewHolder<CheckBoxFieldBox> {

    constructor(parent: ViewGroup, ruleValueStrategy: ProfileValueStrategy.BaseProfileRuleValueStrategy<*>) : super(CheckBoxFieldBox::class.java, parent, ruleValueStrategy)

    init {
        with (ProfileFieldLayoutBinding.bind(this.view)) {
            ddOperator.visibility = View.GONE
            textValues.visibility = View.GONE
        }
    }

}
