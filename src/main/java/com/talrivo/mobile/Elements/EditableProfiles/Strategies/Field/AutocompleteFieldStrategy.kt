/*
 * Field strategy whose values are lists of CheckedItem entries. It binds through
 * BindAutocompleteStrategy unless a binder is passed in, starts new values as an empty list and
 * shows a localized hint.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindAutocompleteStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class AutocompleteFieldStrategy: BaseFieldStrategy<List<CheckedItem<*>>> {

    constructor(): super()

    /**
     * The body reassigns the argument because this class's property initializer runs after the
     * super call and would otherwise reset it to the default binder; passing null leaves the field
     * with no binder.
     */
    constructor(bindValueStrategy: BindStrategy?): super(bindValueStrategy) { this.bindValueStrategy = bindValueStrategy }

    override var bindValueStrategy: BindStrategy? = BindAutocompleteStrategy()

    override var hint: String = GetLang.strById(R.string.lng_ep_hint_set_values)

    override fun new(): List<CheckedItem<*>> = emptyList()
}
