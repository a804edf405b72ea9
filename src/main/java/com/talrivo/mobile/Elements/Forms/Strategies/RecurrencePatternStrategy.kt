/*
 * Builds the dropdown items for recurrence patterns, with one unchecked item for each
 * RecurrencePatternEnum constant in enum order.
 */
package com.talrivo.mobile.Elements.Forms.Strategies

import android.content.Context

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrencePatternEnum
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Utils.getDescription

import java.util.ArrayList

class RecurrencePatternStrategy(context: Context): DropDownStrategyBase(context) {
    override fun refreshData(): Boolean {
        items.clear()
        val context: Context = context
        val list = ArrayList<CheckedItem<DisplayableItem>>()
        RecurrencePatternEnum.values().forEach {
            // The item id is the pattern's value as a string, and the label comes from
            // getDescription with the context.
            list.add(CheckedItem<DisplayableItem>(it.value.toString(),it.getDescription(context),false))
        }
        items = list
        // Always reports success.
        return true
    }
}
