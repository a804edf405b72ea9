/*
 * Shows the current user's default idp, formatted by formattedName, as the description of a
 * UserSettingsIdpElement.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.DataModels.ApplicationSettingsModel
import com.talrivo.mobile.DataModels.Login.formattedName
import com.talrivo.mobile.Elements.UserSettingsIdpElement

class ChangeIdpFillStrategy : FillStrategy() {

    /**
     * Returns null when the entity model is absent or is not an ApplicationSettingsModel, and then
     * fillElementValue does nothing.
     */
    fun getAppModel(): ApplicationSettingsModel? = entityModel as? ApplicationSettingsModel

    override fun fillElementValue() {
        (element as? UserSettingsIdpElement)?.also { idpElement ->
            getAppModel()?.curUserData?.also { auth ->
                val idp = auth.defaultIdp
                idp.formattedName().also {
                    idpElement.setting.description(it)
                }
            }
        }
    }
}
