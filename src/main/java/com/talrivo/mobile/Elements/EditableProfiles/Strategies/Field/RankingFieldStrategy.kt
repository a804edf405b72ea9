/*
 * Field strategy for integer ranking values, bound through BindRankingStrategy by default and with
 * no hint; a new entry starts at 1.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindRankingStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy

class RankingFieldStrategy: BaseFieldStrategy<Int> {
    constructor(): super()
    /**
     * The body runs after the property initializer below, so the passed strategy replaces the
     * default.
     */
    constructor(bindValueStrategy: BindStrategy?)  : super(bindValueStrategy) { this.bindValueStrategy = bindValueStrategy }

    override var bindValueStrategy: BindStrategy? = BindRankingStrategy()
    override var hint: String = ""
    override fun new(): Int = 1
}
