/*
 * Binds the generic Voyager settings screen to the account model, settings wrapper and part types,
 * and supplies only the model class the base screen asks for.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerPart
import com.talrivo.mobile.DataModels.Voyager.AccountVoyagerSettingsWrapper
import com.talrivo.mobile.DataModels.Voyager.VoyagerAccountDataModel

class VoyagerAccountSettingsFragment : VoyagerSettingsFragment<VoyagerAccountDataModel, AccountVoyagerSettingsWrapper, AccountVoyagerPart>() {

    override fun getModelClass() = VoyagerAccountDataModel::class.java
}
