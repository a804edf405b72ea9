/*
 * Multi-select lookup for a field, backed by CommonItemsLookupModel.
 */
package com.talrivo.mobile.Fragments.LookupField

import com.talrivo.mobile.DataModels.Lookups.CommonItemsLookupModel

class LookupFieldMultiSelectLookupFragment : AbstractLookupFieldMultiSelectLookupFragment<CommonItemsLookupModel>() {
    override fun getModelClass() = CommonItemsLookupModel::class.java
}
