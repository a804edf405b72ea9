/*
 * Drop-down data strategy for the activity-linked list that installs ADLIDataFillStrategy so item
 * counts reach the onChange callback. addDetectedEntity replaces all items with the given one.
 */
package com.talrivo.mobile.Elements.Lists

import android.content.Context
import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase

class ADLIDataStrategy(context: Context, onChange: (Int) -> Unit) : DropDownStrategyBase(context) {
    init {
        valueStrategy = ADLIDataFillStrategy(onChange)
    }

    fun addDetectedEntity(info: ActivityLinkedItem) {
        items.clear()
        items.add(info)
    }

    /**
     * Loads nothing, sorts the existing items only when a comparator is set, and always reports
     * success.
     */
    override fun refreshData(): Boolean {
        val cmp = comparator
        if (cmp != null) {
            items.sortWith(cmp)
        }
        return true
    }
}
