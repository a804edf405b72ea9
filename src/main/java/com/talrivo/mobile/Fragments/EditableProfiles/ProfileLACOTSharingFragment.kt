/*
 * A sharing lookup for ProfileLACOTSharingModel that fills the model from the base class, then
 * from the hosting activity's intent, and always shows the Done button.
 */
package com.talrivo.mobile.Fragments.EditableProfiles

import android.os.Bundle

import com.talrivo.mobile.DataModels.Lookups.ProfileLACOTSharingModel
import com.talrivo.mobile.Fragments.BaseFragments.SharingLookupFragment

class ProfileLACOTSharingFragment : SharingLookupFragment<ProfileLACOTSharingModel>() {

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)
        // Lookup parameters from the launching intent are applied after the base properties are
        // set.
        dataModel.parseLookupParams(requireActivity().intent)
    }

    override fun getModelClass(): Class<ProfileLACOTSharingModel> = ProfileLACOTSharingModel::class.java
    override fun isDoneButtonVisible(): Boolean = true
}
