/*
 * Binds a multiselect sharing field box and gives it a lookup that turns a key into profile value
 * ids.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.view.ViewGroup
import com.talrivo.mobile.Elements.EditableProfiles.Field.MultiselectSharingClickableFieldBox
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.FieldStrategy

class ClickableFieldBoxViewHolder(parent: ViewGroup)
    : FieldBoxViewHolder<MultiselectSharingClickableFieldBox>(MultiselectSharingClickableFieldBox::class.java, parent) {

    override fun bindStrategy() {
        super.bindStrategy()
        // The lambda reads item and rule when it is called, not when it is set, so it uses
        // whatever the holder is bound to then.
        vs?.getValueIdentificators = { key: String ->
            FieldStrategy.ProfileValueIds(item.profileId, rule.fieldMetadata.globalId, mapKeyIndex.indexOf(key))
        }
    }
}
