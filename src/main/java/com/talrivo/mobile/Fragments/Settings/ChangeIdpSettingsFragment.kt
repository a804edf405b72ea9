/*
 * Lists every identity provider known to the token manager as a radio-button row and records the
 * one the user picks on the application settings model. setDataModel saves the current default
 * provider's string id. getItems checks the row whose id matches it. saveTimeStep maps the chosen
 * row's id back to a provider object, stores it as the default and raises idpChanged.
 */
package com.talrivo.mobile.Fragments.Settings

import android.os.Bundle
import android.view.View

import com.talrivo.libpipeliner.token.TokenManagerInterface
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.ApplicationSettingsModel
import com.talrivo.mobile.DataModels.Login.formattedName
import com.talrivo.mobile.DataModels.Login.stringId
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class ChangeIdpSettingsFragment : OneLineSimpleSettingsFragment<ApplicationSettingsModel>() {
    /**
     * Read once from the Initializer singleton when the fragment is constructed, so later calls
     * reuse this same token manager.
     */
    private val tokenManager: TokenManagerInterface = Initializer.getInstance().globalModel.tokenManager

    private lateinit var thisId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showListSeparator = true
    }

    override fun setDataModel(model: ApplicationSettingsModel) {
        super.setDataModel(model)

        // Must run before getItems, because thisId is lateinit and reading it first throws
        // UninitializedPropertyAccessException.
        thisId = dataModel.curUserData.defaultIdp.stringId()
    }

    override fun getLayout(): Int = R.layout.radio_button_with_icon

    override fun getRadioButtonId(): Int = R.id.radioButton

    override fun getIsRadioButtonVisible(): Boolean = true

    override fun getNameLayout(): Int = R.id.textView

    override fun getPictureLayout(): Int = R.id.radioIcon

    override fun getSeparatorId(): Int = R.id.separator

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_sso_primary_idp)
    }

    override fun getItems(): List<CheckedItem<*>> {
        // Rows keep the token manager's order. If two providers share a stringId, both rows show
        // as checked.
        return tokenManager.allIdps.map {
            CheckedItem<DisplayableItem>(
                it.stringId(),
                it.formattedName(),
                it.stringId() == thisId
            )
        }
    }

    override fun saveTimeStep(item: CheckedItem<*>) {
        // first throws NoSuchElementException if no provider has this id, for example one dropped
        // after the rows were built. With duplicate ids, the earliest match wins.
        val newIdp = tokenManager.allIdps.first {
            it.stringId() == item.id
        }
        // idpChanged is set on every save, even when the same provider is picked again.
        dataModel.curUserData.let {
            it.defaultIdp = newIdp
            it.idpChanged = true
        }
    }

    override fun setPicture(item: CheckedItem<*>?, itemPhoto: AvatarPhoto?) {
        // Every row's icon is hidden whatever the item is.
        itemPhoto?.visibility = View.GONE
    }

    override fun getModelClass(): Class<ApplicationSettingsModel> {
        return ApplicationSettingsModel::class.java
    }
}
