package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Lookups.ProfileLACOTSharingModel
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams

/**
 * Watchers/editors value of a profile filter rule. A click opens the sharing lookup on that rule
 * value, which saves the choice into the profile itself.
 */
class MultiSelectSharingClickableEnhanced(context: Context, attrs: AttributeSet?) : MultiSelectClickableEnhanced(context, attrs) {

    override fun onViewClicked() {
        val ids = getValueIdentificators?.invoke() ?: return
        val screen = WindowManager.LookupScreenType.LOOKUP_SHARING_IN_PROFILE
        val params = LookupScreenParams(screen, ids.profileId, null, Profile::class.java)
        params.addKeyValue(ProfileLACOTSharingModel.GLOBAL_ID, ids.globalId)
        params.addKeyValue(ProfileLACOTSharingModel.ORDER, ids.order)
        WindowManager.showLookupScreen(context, screen, params)
    }
}
