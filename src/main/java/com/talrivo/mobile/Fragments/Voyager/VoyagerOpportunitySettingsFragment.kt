/*
 * Ties the generic voyager settings editor to the opportunity types: the opportunity data model,
 * the opportunity settings wrapper and OpportunityVoyagerPart.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerPart
import com.talrivo.mobile.DataModels.Voyager.OpportunityVoyagerSettingsWrapper
import com.talrivo.mobile.DataModels.Voyager.VoyagerOpportunityDataModel

class VoyagerOpportunitySettingsFragment :
        VoyagerSettingsFragment<VoyagerOpportunityDataModel,
        OpportunityVoyagerSettingsWrapper, OpportunityVoyagerPart>() {
    override fun getModelClass(): Class<VoyagerOpportunityDataModel> = VoyagerOpportunityDataModel::class.java
}
