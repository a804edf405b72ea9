/*
 * Fills the drawer's in-app and sync buttons from the navigation data, while the buttons
 * themselves come from the Java base class. Each sync state maps to one configure call that sets
 * the icon, title, subtitle and tint together.
 */
package com.talrivo.mobile.UI.Navigation

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.DataModels.NavigationDataModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils

/**
 * The drawer: the header's in-app button shows whether notifications wait, the sync button shows
 * the sync state (last sync date, spinning while running, red on error).
 */
class CustomNavigationView : CustomNavigationViewJava {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * A null flag counts as no notification, because only true turns the marker on.
     */
    override fun setInAppInfo(hasInApp: Boolean?) {
        inappButton.updateNotification(hasInApp == true)
    }

    override fun setSyncInfo(syncState: NavigationDataModel.SyncState) {
        val title = GetLang.strById(R.string.lng_menu_sync_sync)
        when (syncState) {
            is NavigationDataModel.SyncState.Idle -> syncButton.configure(R.drawable.icon_sync_blue, title,
                GetLang.strById(R.string.lng_menu_last_sync, TimeUtils.formatSyncDate(syncState.lastSyncDate)), R.color.colorPrimary600)
            // No subtitle while syncing; the extra true argument is what makes this state differ
            // from idle besides the missing date.
            NavigationDataModel.SyncState.Running -> syncButton.configure(R.drawable.icon_sync_blue, title, null, R.color.colorPrimary600, true)
            // Error swaps in the red icon and tint and drops the subtitle.
            NavigationDataModel.SyncState.Error -> syncButton.configure(R.drawable.icon_error_red, title, null, R.color.colorRed600)
        }
    }
}
