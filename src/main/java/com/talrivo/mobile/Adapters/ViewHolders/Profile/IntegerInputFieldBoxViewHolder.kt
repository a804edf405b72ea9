/*
 * Specialises the input view holder for integer fields, using a numeric keyboard and normalising
 * entered values.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.text.InputType
import android.view.ViewGroup
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Field.IntegerInputFieldBox

class IntegerInputFieldBoxViewHolder(parent: ViewGroup,
                                     ruleValueStrategy : ProfileValueStrategy.BaseProfileRuleValueStrategy<*>, rangeValueStrategy: ProfileValueStrategy.BaseProfileRuleValueStrategy<*>?)
    : InputFieldBoxViewHolder<IntegerInputFieldBox>(IntegerInputFieldBox::class.java, parent, ruleValueStrategy, rangeValueStrategy, InputType.TYPE_CLASS_NUMBER) {
    /**
     * Null or empty gives "" and a decimal integer is reparsed, so "007" becomes "7". Anything
     * that fails to parse becomes "0", including "12a" and numbers beyond Int range such as
     * "99999999999".
     */
    override fun fixedValue(value: Any?): Any? =
            try {
                if (value?.toString()?.isNotEmpty() == true)
                    value.toString().toInt(10).toString()
                else ""
            }
            catch (e: NumberFormatException) { "0" }
}
