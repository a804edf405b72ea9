/*
 * Binds a multiselect sharing field box through the shared field-box flow and then adds an
 * identifier lookup for its values. A value key resolves to its position in mapKeyIndex, which
 * lines up with the rule's values, and that position is packed with the profile id and the field's
 * global id.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.view.ViewGroup

import com.talrivo.mobile.Elements.EditableProfiles.Field.MultiselectSharingClickableFieldBox
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.FieldStrategy

class ClickableSharingFieldBoxViewHolder: FieldBoxViewHolder<MultiselectSharingClickableFieldBox> {
    constructor(parent: ViewGroup) : super(MultiselectSharingClickableFieldBox::class.java, parent)

    override fun bindStrategy() {
        super.bindStrategy()
        // Installed after super.bindStrategy() so it replaces any lookup set there; a key not in
        // mapKeyIndex yields index -1.
        vs?.getValueIdentificators = { id ->
            item!!.profileId
            val key = mapKeyIndex!!.indexOf(id)
            FieldStrategy.ProfileValueIds(item!!.profileId, rule.getFieldMetadata().getGlobalId(), key)
        }
    }
}
