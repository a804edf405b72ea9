/*
 * Field strategy for lists of CheckedItem choices. It binds through BindMultiSelectStrategy by
 * default, starts new values as an empty list and shows the same localized hint as the
 * autocomplete strategy.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindMultiSelectStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class DropDownFieldStrategy: BaseFieldStrategy<List<CheckedItem<*>>> {

    constructor(): super()

    /**
     * The argument is reassigned in the body because the initializer below runs after the super
     * call and would otherwise replace it.
     */
    constructor(bindValueStrategy: BindStrategy?): super(bindValueStrategy) { this.bindValueStrategy = bindValueStrategy }

    
    override var bindValueStrategy: BindStrategy? = BindMultiSelectStrategy()

    
    override var hint: String = GetLang.strById(R.string.lng_ep_hint_set_values)

    override fun new(): List<CheckedItem<*>> = emptyList()
}
