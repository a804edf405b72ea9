/*
 * View holder for plain text field boxes that uses the base input holder with its default text
 * input type and adds nothing else.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.view.ViewGroup
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Field.InputFieldBox

class TextInputFieldBoxViewHolder(parent: ViewGroup,
                                  ruleValueStrategy : ProfileValueStrategy.BaseProfileRuleValueStrategy<*>, rangeValueStrategy: ProfileValueStrategy.BaseProfileRuleValueStrategy<*>?)
    : InputFieldBoxViewHolder<InputFieldBox>(InputFieldBox::class.java, parent, ruleValueStrategy, rangeValueStrategy)
