/*
 * Ties the generic voyager settings editor to the lead types: the lead data model, the lead
 * settings wrapper and LeadVoyagerPart.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerPart
import com.talrivo.mobile.DataModels.Voyager.LeadVoyagerSettingsWrapper
import com.talrivo.mobile.DataModels.Voyager.VoyagerLeadDataModel

class VoyagerLeadSettingsFragment : VoyagerSettingsFragment<VoyagerLeadDataModel, LeadVoyagerSettingsWrapper, LeadVoyagerPart>() {
    override fun getModelClass(): Class<VoyagerLeadDataModel> = VoyagerLeadDataModel::class.java
}
