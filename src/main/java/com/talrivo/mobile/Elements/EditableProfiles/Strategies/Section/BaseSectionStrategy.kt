/*
 * Default SectionStrategy: no label, condition visibility off and an empty condition list until
 * callers set them.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Section

import com.talrivo.mobile.Adapters.Items.CheckedItem

class BaseSectionStrategy : SectionStrategy {
    override var label: CharSequence? = null
    override var conditionVisibility: Boolean = false
    override var conditionValues: List<CheckedItem<*>> = listOf()
}
