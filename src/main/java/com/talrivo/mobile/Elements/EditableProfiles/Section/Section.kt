/*
 * Contract for a profile section with a label, selectable condition values, visibility and a
 * selection callback.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Section

import com.talrivo.mobile.Adapters.Items.CheckedItem

interface Section {

    fun bind()

    var label: CharSequence?

    var conditionValues: List<CheckedItem<*>>

    var conditionVisibility: Boolean

    var onConditionChange: (Int, CheckedItem<*>) -> Unit
}
