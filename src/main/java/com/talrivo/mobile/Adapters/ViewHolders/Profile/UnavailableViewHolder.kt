/*
 * Shows a field box that cannot be edited, keeping only its translated label visible.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.view.View
import android.view.ViewGroup
import com.talrivo.mobile.Elements.EditableProfiles.Field.UnavailableFieldBox
import com.talrivo.mobile.databinding.ProfileFieldLayoutBinding

class UnavailableViewHolder(parent: ViewGroup)
    : FieldBoxViewHolder<UnavailableFieldBox>(UnavailableFieldBox::class.java, parent, null) {

    /**
     * The operator dropdown and value text are hidden once, at construction.
     */
    init {
        val binding = ProfileFieldLayoutBinding.bind(view)
        binding.ddOperator.visibility = View.GONE
        binding.textValues.visibility = View.GONE
    }

    /**
     * Each bind empties the key map and values instead of filling them; if vs is null, nothing is
     * labelled.
     */
    override fun bindStrategy() {
        mapKeyIndex.clear()
        vs?.values?.clear()
        vs?.label = rule.fieldMetadata?.getLabel(translator)
    }
}
