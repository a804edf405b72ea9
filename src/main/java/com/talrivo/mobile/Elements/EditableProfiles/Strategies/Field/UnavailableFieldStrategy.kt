/*
 * Field strategy for text values with no bind strategy unless one is passed in, an empty hint and
 * an empty starting value.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy

open class UnavailableFieldStrategy: BaseFieldStrategy<CharSequence> {
    override var bindValueStrategy: BindStrategy? = null

    constructor(): super()
    constructor(bindValueStrategy: BindStrategy?): super(bindValueStrategy) { this.bindValueStrategy = bindValueStrategy }

    override var hint: String = ""
    override fun new(): CharSequence = ""
}
