/*
 * Multi-select lookup for a field tab, backed by CommonItemsTabLookupModel.
 */
package com.talrivo.mobile.Fragments.LookupField

import com.talrivo.mobile.DataModels.Lookups.CommonItemsTabLookupModel

class LookupFieldTabLookupFragment : AbstractLookupFieldMultiSelectLookupFragment<CommonItemsTabLookupModel>() {
    override fun getModelClass() = CommonItemsTabLookupModel::class.java
}
