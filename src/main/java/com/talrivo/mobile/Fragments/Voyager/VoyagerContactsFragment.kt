/*
 * Configures the shared Voyager screen for contacts with the contact model class, a localized menu
 * title, and the settings lookup form that opens from it.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Voyager.VoyagerContactDataModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class VoyagerContactsFragment : VoyagerFragment<VoyagerContactDataModel>() {

    override fun getModelClass() = VoyagerContactDataModel::class.java

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_menu_contact)

    override val settingsScreen get() = WindowManager.LookupScreenType.VOYAGER_CONTACT_SETTINGS_FORM

}
