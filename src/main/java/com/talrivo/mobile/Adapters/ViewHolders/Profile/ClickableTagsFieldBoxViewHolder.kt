/*
 * Binds a multiselect tags field box with the shared field-box flow and supplies how each
 * displayed value is identified. The lookup combines the row's profile id, the field metadata's
 * global id and the key's index in mapKeyIndex, which follows the order of rule.values.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.view.ViewGroup

import com.talrivo.mobile.Elements.EditableProfiles.Field.MultiselectTagsClickableFieldBox
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.FieldStrategy

class ClickableTagsFieldBoxViewHolder :
    FieldBoxViewHolder<MultiselectTagsClickableFieldBox> {
    constructor(parent: ViewGroup) : super(MultiselectTagsClickableFieldBox::class.java, parent) {}

    override fun bindStrategy() {
        super.bindStrategy()
        // Runs after the base strategy setup, so the base callbacks are already in place when this
        // lookup is attached.
        vs?.getValueIdentificators = { id: String ->
            item!!.profileId
            val key = mapKeyIndex!!.indexOf(id)
            FieldStrategy.ProfileValueIds(item!!.profileId, rule.fieldMetadata.globalId, key)
        }
    }
}
