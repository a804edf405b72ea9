/*
 * Contract for a section: a label, a condition visibility flag and a list of condition choices.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Section

import com.talrivo.mobile.Adapters.Items.CheckedItem

interface SectionStrategy {
    var label: CharSequence?
    var conditionVisibility: Boolean
    var conditionValues: List<CheckedItem<*>>
}
