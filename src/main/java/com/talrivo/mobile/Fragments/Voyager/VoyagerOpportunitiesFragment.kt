/*
 * Voyager screen for opportunities: it takes its title from the opportunity menu string, opens the
 * opportunity settings form and loads through the opportunity data model, while loading and
 * display come from VoyagerFragment.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Voyager.VoyagerOpportunityDataModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class VoyagerOpportunitiesFragment : VoyagerFragment<VoyagerOpportunityDataModel>() {
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_menu_oppty)

    override val settingsScreen: WindowManager.LookupScreenType
        get() = WindowManager.LookupScreenType.VOYAGER_OPPORTUNITY_SETTINGS_FORM

    override fun getModelClass(): Class<VoyagerOpportunityDataModel> = VoyagerOpportunityDataModel::class.java
}
