/*
 * Configures the shared Voyager screen for the feed, using the account data model and a localized
 * feed title.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.mobile.DataModels.Voyager.VoyagerAccountDataModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class VoyagerFeedFragment : VoyagerFragment<VoyagerAccountDataModel>() {

    override fun getModelClass() = VoyagerAccountDataModel::class.java

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_menu_feed)

    override val settingsScreen: Nothing get() {
        return TODO()
    }

}
