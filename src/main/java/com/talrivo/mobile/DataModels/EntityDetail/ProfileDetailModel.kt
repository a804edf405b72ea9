/*
 * Extends the Java profile model with Kotlin accessors: the allowed period types depend on the
 * preview screen, and name and owners go through the underlying profile.
 */
package com.talrivo.mobile.DataModels.EntityDetail

import android.content.Context
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.Core.WindowManager

open class ProfileDetailModel(context: Context) : ProfileDetailModelJava(context) {
    protected override fun getAllowedDateTypes(): Array<PeriodType>? {
        // Opportunity and home screen previews use target periods, feed uses the feed list, and
        // task and calendar use the general list. Other screens get null, and Custom is always
        // removed.
        val listForTarget = when (preview) {
            WindowManager.PreviewScreenType.PREVIEW_OPPTY, WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN -> content.getTargetPeriodList(pm)
            WindowManager.PreviewScreenType.PREVIEW_FEED -> pm.feedPeriodList
            WindowManager.PreviewScreenType.PREVIEW_TASK, WindowManager.PreviewScreenType.PREVIEW_CALENDAR -> pm.periodList
            else -> return null
        }
        return listForTarget.filter { it != PeriodType.Custom }.toTypedArray()
    }
    open var name: String
        get() = profileItem.value
        set(name) {
            profile.setName(name)
        }

    val owners: List<Client> get() = profile.owners.toList()
}
