/*
 * Field strategy for free-text values, bound through BindInputStrategy by default, with a
 * localized hint and an empty starting value.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindInputStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

open class InputFieldStrategy: BaseFieldStrategy<CharSequence>{
    override var bindValueStrategy: BindStrategy? = BindInputStrategy()

    constructor(): super()
    /**
     * Property initializers run after the super call, so this assignment is what keeps the passed
     * strategy instead of the default.
     */
    constructor(bindValueStrategy: BindStrategy?): super(bindValueStrategy) { this.bindValueStrategy = bindValueStrategy }

    override var hint: String = GetLang.strById(R.string.lng_ep_hint_type_value)
    override fun new(): CharSequence = ""
}
