/*
 * An owner list whose lookup opens the profile filter owner selection. It shows the switch
 * element, keeps a fixed height and builds its lookup params from the profile detail model.
 */
package com.talrivo.mobile.Elements.Lists

import android.content.Context
import android.util.AttributeSet

import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams

open class ProfileOwnersListElement : OwnerListElement {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getScreen(): WindowManager.LookupScreenType = WindowManager.LookupScreenType.PROFILE_FILTER_OWNER_SELECT

    override fun initializeElements() {
        super.initializeElements()

        setIsSwitchElementVisible(true)
        form_header_group.setLabelBoldStyle()
    }

    /**
     * Empty on purpose, so the parent's height change is skipped.
     */
    override fun changeHeight() {
    }

    override fun getParams(): LookupScreenParams? {
        // Returns null when there is no data strategy or the model is not a ProfileDetailModel, so
        // no params are built.
        val profile = (dataStrategy?.fieldData?.entityModel as? ProfileDetailModel) ?: return null

        return LookupScreenParams(profile.screen, profile.entityId, null, Profile::class.java, relationClass)
    }
}
