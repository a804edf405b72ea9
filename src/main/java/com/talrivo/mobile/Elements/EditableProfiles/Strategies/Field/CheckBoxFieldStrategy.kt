/*
 * Boolean field strategy bound by BindCheckBoxStrategy unless another binder is passed in; new
 * values start as false, and the hint is empty.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindCheckBoxStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy

class CheckBoxFieldStrategy: BaseFieldStrategy<Boolean> {
    constructor(): super()

    /**
     * The reassignment in the body is needed because the subclass initializer would otherwise
     * replace the passed binder with the default.
     */
    constructor(bindValueStrategy: BindStrategy?): super(bindValueStrategy) { this.bindValueStrategy = bindValueStrategy }

    override var bindValueStrategy: BindStrategy? = BindCheckBoxStrategy()

    override fun new(): Boolean = false

    override var hint: String = ""
}
