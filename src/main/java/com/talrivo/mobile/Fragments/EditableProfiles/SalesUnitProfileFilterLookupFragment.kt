/*
 * Binds the abstract sales unit profile filter lookup to SalesUnitFilterLookupModel through
 * getModelClass.
 */
package com.talrivo.mobile.Fragments.EditableProfiles

import com.talrivo.mobile.DataModels.Lookups.Filters.SalesUnitFilterLookupModel

class SalesUnitProfileFilterLookupFragment :
    AbstractSalesUnitProfileFilterLookupFragment<SalesUnitFilterLookupModel>() {
    override fun getModelClass(): Class<SalesUnitFilterLookupModel> =
        SalesUnitFilterLookupModel::class.java
}
