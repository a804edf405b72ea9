/*
 * Sharing lookup bound to the editors model; SharingLookupFragment supplies everything else, only
 * the model class is chosen here.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import com.talrivo.mobile.DataModels.Sharing.LacoSharingEditorsLookupModel

class LacoSharingEditorsLookupFragment : SharingLookupFragment<LacoSharingEditorsLookupModel>() {
    override fun getModelClass(): Class<LacoSharingEditorsLookupModel> {
        return LacoSharingEditorsLookupModel::class.java
    }
}
