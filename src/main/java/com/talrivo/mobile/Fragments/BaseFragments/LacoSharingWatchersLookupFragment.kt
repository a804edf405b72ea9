/*
 * Sharing lookup bound to the watchers model; SharingLookupFragment supplies everything else, only
 * the model class is chosen here.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import com.talrivo.mobile.DataModels.Sharing.LacoSharingWatchersLookupModel

class LacoSharingWatchersLookupFragment : SharingLookupFragment<LacoSharingWatchersLookupModel>() {
    override fun getModelClass(): Class<LacoSharingWatchersLookupModel> {
        return LacoSharingWatchersLookupModel::class.java
    }
}
