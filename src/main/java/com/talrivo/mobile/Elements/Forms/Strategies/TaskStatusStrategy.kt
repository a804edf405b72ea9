/*
 * Dropdown strategy for task status. It uses TaskStatusFillStrategy for values and lists one
 * unchecked item for each TaskStatusEnum constant.
 */
package com.talrivo.mobile.Elements.Forms.Strategies

import android.content.Context

import com.talrivo.libpipeliner.constants.TaskStatusEnum
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.TaskStatusFillStrategy
import com.talrivo.mobile.Utils.GetLang

import java.util.ArrayList

class TaskStatusStrategy(context: Context): DropDownStrategyBase(context) {

    override fun setFillStrategy() {
        valueStrategy = TaskStatusFillStrategy()
    }

    override fun refreshData(): Boolean {
        val list = ArrayList<CheckedItem<DisplayableItem>>()

        TaskStatusEnum.values().forEach {
            // Each id is the status value as a string, and the label comes from
            // GetLang.getTaskStatus.
            list.add(CheckedItem<DisplayableItem>(it.value.toString(), GetLang.getTaskStatus(it), false))
        }

        // Replaces the whole items list on each refresh, and refreshData always returns true.
        items = list
        return true
    }
}
