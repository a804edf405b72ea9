/*
 * Configures a SharingLookupFragment for OwnerProfileLookupModel, supplying the title string
 * resource and the model class through the two hooks the base fragment declares.
 */
package com.talrivo.mobile.Fragments.EditableProfiles

import com.talrivo.mobile.Fragments.BaseFragments.SharingLookupFragment
import com.talrivo.mobile.R

class OwnerProfileLookupFragment: SharingLookupFragment<OwnerProfileLookupModel>() {
    override fun getTitleResource(): Int {
        return R.string.lng_field_client_id
    }

    override fun getModelClass(): Class<OwnerProfileLookupModel> {
        return OwnerProfileLookupModel::class.java
    }
}
