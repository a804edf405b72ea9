/*
 * Configures the shared Voyager screen for accounts with a localized menu title, the account model
 * class, and the settings lookup form that opens from it.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Voyager.VoyagerAccountDataModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class VoyagerAccountsFragment : VoyagerFragment<VoyagerAccountDataModel>() {

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_menu_account)

    override val settingsScreen get() = WindowManager.LookupScreenType.VOYAGER_ACCOUNT_SETTINGS_FORM

    override fun getModelClass() = VoyagerAccountDataModel::class.java
}
