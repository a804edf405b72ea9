/*
 * Ownership lookup screen for lead tab filters. It inherits all behavior and only names
 * LeadClientTabFilterLookupModel as the model class to load.
 */
package com.talrivo.mobile.Fragments.Sharing

import com.talrivo.mobile.DataModels.Lookups.Filters.LeadClientTabFilterLookupModel
import com.talrivo.mobile.Fragments.FilterFragments.OwnershipLookupFragment

class LeadOwnershipLookupFragment : OwnershipLookupFragment<LeadClientTabFilterLookupModel>() {
    override fun getModelClass(): Class<LeadClientTabFilterLookupModel> {
        return LeadClientTabFilterLookupModel::class.java
    }
}
