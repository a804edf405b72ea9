/*
 * Binds the generic Voyager settings screen to the contact model, settings wrapper and part types;
 * only the model class is supplied here.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerPart
import com.talrivo.mobile.DataModels.Voyager.ContactVoyagerSettingsWrapper
import com.talrivo.mobile.DataModels.Voyager.VoyagerContactDataModel

class VoyagerContactSettingsFragment : VoyagerSettingsFragment<VoyagerContactDataModel, ContactVoyagerSettingsWrapper, ContactVoyagerPart>() {

    override fun getModelClass(): Class<VoyagerContactDataModel> = VoyagerContactDataModel::class.java

}
