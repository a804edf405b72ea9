/*
 * Int-valued field strategy for an account class: values are bound by BindAccountClassStrategy,
 * each new value starts at 1, and the hint is empty.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindAccountClassStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy

class AccountClassFieldStrategy: BaseFieldStrategy<Int>() {
    override var bindValueStrategy: BindStrategy? = BindAccountClassStrategy()

    override fun new(): Int = 1

    override var hint: String = ""
}
