/*
 * Sales-unit lookup model for the feed filter. It never persists anything, takes its saved IDs
 * from excludedIds, and uses the logged-in client as owner.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.content.Context

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Lookups.Filters.SalesUnitFilterLookupModel

class FeedFilterUnitLookupModel(context: Context) : SalesUnitFilterLookupModel(context) {

    override fun save() {
        // Nop
    }

    override fun cancel() {
        // Nop
    }

    /**
     * Prior selection is read from excludedIds, not from a stored filter.
     */
    override fun getSavedIdsFromFilter(): List<String>? {
        return excludedIds
    }

    override fun getOwner(): Client? {
        return Initializer.getInstance().globalModel.loggedClient
    }
}
