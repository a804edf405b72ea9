/*
 * A tags lookup for ProfileLacoTagsModel that sets base properties, then lets the model read
 * lookup parameters from the hosting activity's intent.
 */
package com.talrivo.mobile.Fragments.EditableProfiles

import android.os.Bundle

import com.talrivo.mobile.DataModels.Lookups.ProfileLacoTagsModel
import com.talrivo.mobile.Fragments.BaseFragments.LacoTagsLookupFragmentBase

class ProfileLacoTagsLookupFragment : LacoTagsLookupFragmentBase<ProfileLacoTagsModel>() {
    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)
        dataModel.parseLookupParams(requireActivity().intent)
    }

    override fun getModelClass(): Class<ProfileLacoTagsModel> = ProfileLacoTagsModel::class.java
}
