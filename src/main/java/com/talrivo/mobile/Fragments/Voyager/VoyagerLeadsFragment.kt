/*
 * Voyager screen for leads: it takes its title from the lead menu string, opens the lead settings
 * form and loads through the lead data model, while loading and display come from VoyagerFragment.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Voyager.VoyagerLeadDataModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class VoyagerLeadsFragment : VoyagerFragment<VoyagerLeadDataModel>() {
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_menu_lead)

    override val settingsScreen: WindowManager.LookupScreenType
        get() = WindowManager.LookupScreenType.VOYAGER_LEAD_SETTINGS_FORM

    override fun getModelClass(): Class<VoyagerLeadDataModel> = VoyagerLeadDataModel::class.java
}
