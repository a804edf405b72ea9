/*
 * Relation fill strategy for the activity-linked list that reports the current item count through
 * onChange. Filling the value also runs the change handler, so the callback fires after the first
 * fill as well as after each edit. A changed item flagged as deleted is removed from the
 * strategy's items before counting, and the after-save step runs for any changed activity-linked
 * item.
 */
package com.talrivo.mobile.Elements.Lists

import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem
import com.talrivo.mobile.Elements.Forms.RelationElement
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.RelationFillStrategy

internal class ADLIDataFillStrategy(val onChange: (Int) -> Unit) : RelationFillStrategy() {
    override fun fillElementValue() {
        super.fillElementValue()

        onElementValueChange()
    }

    override fun onElementValueChange() {
        val elem = element
        val data = fieldData

        // With no field data or no relation element it returns early, and onChange is not called.
        if (data == null || elem == null || elem !is RelationElement) {
            return
        }

        val info = elem.changedItem
        val entityInfo = (info as? ActivityLinkedItem)
        entityInfo?.let {
            if (it.getIsDeleted()) {
                getStrategyItems()?.remove(it)
            }
            runAfterSave()
        }

        // An absent item list counts as zero.
        val size = getStrategyItems()?.size ?: 0
        onChange(size)
    }
}
