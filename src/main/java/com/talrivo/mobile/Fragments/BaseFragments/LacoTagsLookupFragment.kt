/*
 * Concrete tags lookup that gives LacoTagsLookupModel to the shared tags lookup base.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import com.talrivo.mobile.DataModels.Lookups.LacoTagsLookupModel

class LacoTagsLookupFragment : LacoTagsLookupFragmentBase<LacoTagsLookupModel>() {

    override fun getModelClass(): Class<LacoTagsLookupModel> {
        return LacoTagsLookupModel::class.java
    }
}
