/*
 * Common contract for an editable profile field, covering its caption and operator choice,
 * callbacks for deleting it or adding a value, and the strategy that receives its changes.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.FieldStrategy

interface Field {
    var label: CharSequence?
    var operator: List<CheckedItem<*>>?
    fun setOnDeleteClick(deleteRunnable: () -> Unit)
    fun setOnAddValueButtonClick(addValueRunnable: () -> Unit)
    /**
     * Nullable here, while some boxes narrow it to a non-null strategy of their own type.
     */
    val strategy: FieldStrategy<*>?
    var addValueVisibility: Boolean
    fun bind()
}
