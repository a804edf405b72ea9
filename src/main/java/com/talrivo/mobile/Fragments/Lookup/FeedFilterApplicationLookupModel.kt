/*
 * Lookup model listing the applications the logged-in profile may filter by, sorted by the
 * library. Each entry is wrapped as an ApplicationItem.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.content.Context

import com.talrivo.libpipeliner.entity.Application
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.ApplicationItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase

class FeedFilterApplicationLookupModel(context: Context) : LookupModelBase(context) {

    override fun usingLibForSorting() = true

    override fun getItemsFromLib(): List<DisplayableItem> {
        // toMutableList copies the profile manager's list, so the model's list is separate from
        // it.
        return Initializer.getInstance().globalModel.serviceContainer.profileManager.applicationsForFiltering.toMutableList()
    }

    override fun createItem(entity: DisplayableItem?): ApplicationItem {
        // A non-Application entity makes this cast throw.
        return ApplicationItem(entity as Application)
    }
}
