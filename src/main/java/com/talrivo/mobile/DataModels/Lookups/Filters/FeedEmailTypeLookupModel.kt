/*
 * Shows every FeedEmailTypeEnum value as a checkable item, checked when it is in data.ids, and on
 * save stores the checked ids back as enum constants.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters

import android.content.Context

import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.mobile.Adapters.Items.FeedEmailTypeItem
import com.talrivo.mobile.Elements.Filter.FeedLookupModel

class FeedEmailTypeLookupModel(context: Context) : TabFilterLookupModel(context) {

    lateinit var data: FeedLookupModel<FeedEmailTypeEnum>

    override fun getItems(): List<FeedEmailTypeItem> {
        val checkedItems = data.ids.toSet()
        // Cleared and refilled on every call, keyed by item id, so no entries from an earlier load
        // remain.
        chosenItemsMap.clear()
        return FeedEmailTypeEnum.values().map {
            FeedEmailTypeItem(it, checkedItems.contains(it)).apply {
                chosenItemsMap[id] = this
            }
        }.toMutableList()
    }

    override fun getInternalRelationClass(): Class<Activity> = Activity::class.java

    override fun saveFilter() {
        // valueOf throws IllegalArgumentException for any checked id that names no enum constant.
        data.ids = checkedItemsIds.map { FeedEmailTypeEnum.valueOf(it) }
    }

    override fun getSavedIdsFromFilter(): List<String> {
        return listOf()
    }
}
