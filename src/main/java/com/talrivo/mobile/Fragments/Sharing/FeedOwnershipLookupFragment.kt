/*
 * Ownership lookup for the feed tab filter. It reports the all-selected switch as on, and on a
 * switch change it writes the current feed tab filter back through FilterLoader for the model's
 * current entity and relation class.
 */
package com.talrivo.mobile.Fragments.Sharing

import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData
import com.talrivo.mobile.DataModels.Filters.FilterLoader
import com.talrivo.mobile.DataModels.Filters.ITabFilter
import com.talrivo.mobile.DataModels.Lookups.Filters.FeedClientTabFilterLookupModel
import com.talrivo.mobile.Fragments.FilterFragments.OwnershipLookupFragment

class FeedOwnershipLookupFragment : OwnershipLookupFragment<FeedClientTabFilterLookupModel>() {
    override fun getModelClass(): Class<FeedClientTabFilterLookupModel> {
        return FeedClientTabFilterLookupModel::class.java
    }

    override fun onAllSelectedSwitchChange(isChecked: Boolean) {
        val filter = this.filter
        if (filter != null) {
            FilterLoader.setFilter(dataModel.curEntity(), dataModel.internalRelationClass, filter as ITabFilter)
        }
    }

    override fun isCheckedAllSelectedSwitch(): Boolean {
        return true
    }

    /**
     * The filter is looked up again on each access from FilterLoader, keyed by the model's current
     * entity and internal relation class. The cast throws ClassCastException if the stored filter
     * is of another type.
     */
    val filter: FeedTabFilterData
        get() {
            return FilterLoader.getTabFilter(dataModel.curEntity(), dataModel.getInternalRelationClass()) as FeedTabFilterData
        }
}
