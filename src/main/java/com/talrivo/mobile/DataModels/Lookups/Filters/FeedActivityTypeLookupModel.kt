/*
 * Keeps an activity-type tab filter's state in data: checked entity uuids are written to and read
 * from data.ids, and the select-all switch maps to data.showAll.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters

import android.content.Context

import com.talrivo.mobile.Elements.Filter.FeedLookupModel

class FeedActivityTypeLookupModel(context: Context) : ActivityTypeTabFilterLookupModel(context) {

    lateinit var data: FeedLookupModel<String>

    override fun saveFilter() {
        data.ids = checkedItemsEntities.map { it.id.uuid }
    }

    override fun getSavedIdsFromFilter(): List<String> {
        return data.ids
    }

    override fun ignoreAlreadySelectedItemsAndSelectAll(value: Boolean) {
        data.showAll = value
    }

    override fun isCheckedSelectAllSwitch(): Boolean {
        // data must be assigned first, or require throws IllegalArgumentException.
        require(::data.isInitialized)
        return data.showAll
    }
}
