/*
 * Ownership lookup screen for opportunity tab filters. OwnershipLookupFragment does all the work,
 * and this class only supplies OpportunityClientTabFilterLookupModel as its model class.
 */
package com.talrivo.mobile.Fragments.Sharing

import com.talrivo.mobile.DataModels.Lookups.Filters.OpportunityClientTabFilterLookupModel
import com.talrivo.mobile.Fragments.FilterFragments.OwnershipLookupFragment

class OpportunityOwnershipLookupFragment : OwnershipLookupFragment<OpportunityClientTabFilterLookupModel>() {
    override fun getModelClass(): Class<OpportunityClientTabFilterLookupModel> {
        return OpportunityClientTabFilterLookupModel::class.java
    }
}
