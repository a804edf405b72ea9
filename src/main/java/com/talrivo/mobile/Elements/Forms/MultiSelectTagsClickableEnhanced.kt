package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Lookups.ProfileLacoTagsModel
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams

/**
 * Tags value of a profile filter rule. A click opens the tags lookup on that rule value, which
 * saves the choice into the profile itself.
 */
class MultiSelectTagsClickableEnhanced(context: Context, attrs: AttributeSet?) : MultiSelectClickableEnhanced(context, attrs) {

    override fun onViewClicked() {
        val ids = getValueIdentificators?.invoke() ?: return
        val screen = WindowManager.LookupScreenType.LOOKUP_LACO_TAGS_IN_PROFILE
        val params = LookupScreenParams(screen, ids.profileId, null, Profile::class.java)
        params.addKeyValue(ProfileLacoTagsModel.GLOBAL_ID, ids.globalId)
        params.addKeyValue(ProfileLacoTagsModel.ORDER, ids.order)
        WindowManager.showLookupScreen(context, screen, params)
    }
}
