/*
 * Ownership lookup screen for activity tab filters. All behavior comes from
 * OwnershipLookupFragment, and this class only names its model class.
 */
package com.talrivo.mobile.Fragments.Sharing

import com.talrivo.mobile.DataModels.Lookups.Filters.ActivityClientTabFilterLookupModel
import com.talrivo.mobile.Fragments.FilterFragments.OwnershipLookupFragment

class ActivityOwnershipLookupFragment : OwnershipLookupFragment<ActivityClientTabFilterLookupModel>() {
    override fun getModelClass(): Class<ActivityClientTabFilterLookupModel> {
        return ActivityClientTabFilterLookupModel::class.java
    }
}
