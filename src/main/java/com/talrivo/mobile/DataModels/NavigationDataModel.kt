/*
 * Builds the values the navigation menu needs from the gm managers: the signed-in user, the in-app
 * notification flag, the sync status, the permitted menu ids and the screen to open first. Every
 * property is worked out again on each read, with nothing cached. Each property has a fallback
 * when its manager or profile is missing. firstAllowedScreen relies on allowedMenuItems and the
 * file-level orderedIds list.
 */
package com.talrivo.mobile.DataModels

import android.content.Context

import com.talrivo.mobile.Core.ViewMapping
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormatterUtils

import java.util.Date

class NavigationDataModel(context: Context) : DataModelBase(context) {
    /**
     * photoData is an empty array rather than null when there is no picture.
     */
    class UserInfo(val name: String, val email: String, val photoData: ByteArray)

    sealed class SyncState {
        class Idle(val lastSyncDate: Date) : SyncState()
        object Running : SyncState()
        object Error : SyncState()
    }

    val userInfo: UserInfo
        get() {
            val profile = gm.tokenManager.userProfile
            // With no profile, a fixed local user with an empty photo is returned.
            if (profile === null)
                return UserInfo("Local", "local@local", ByteArray(0))
            val nameFormatter = FormatterUtils.getNameFormatter()
            val name = nameFormatter.formatName(profile.firstName, profile.middleName, profile.lastName)
            val photo = profile.picture?:ByteArray(0)
            return UserInfo(name, profile.email, photo)
        }

    /**
     * Reports false when there is no in-app manager.
     */
    val inAppState: Boolean
        get() {
            val manager = gm.inAppManager
            var result = false
            if (manager != null)
                result = manager.hasNotifications
            return result
        }

    val syncState: SyncState
        get() {
            val manager = gm.syncManager
            // Error is the default, so a missing sync manager also reports Error. A running sync
            // wins over a stored backgroundError.
            var result: SyncState = SyncState.Error
            if (manager != null) {
                if (manager.isSyncRunning)
                    result = SyncState.Running
                else if (manager.backgroundError != null)
                    result = SyncState.Error
                else
                    result = SyncState.Idle(manager.lastSyncDate)
            }
            return result
        }

    /**
     * Calendar, task, help and the family item are always added. The other items depend on the
     * logged-in client's permission flags.
     */
    val allowedMenuItems: Set<Int>
        get() {
            val loggedItem = gm.currentLoggedClientItem
            val result = mutableSetOf<Int>()
            if (loggedItem.isAllowedHomeScreen)
                result.add(R.id.icon_menu_navigator_default)
            if (loggedItem.isAllowedLeads)
                result.add(R.id.icon_menu_lead_default)
            if (loggedItem.isAllowedOpptys)
                result.add(R.id.icon_menu_opportunity_default)
            if (loggedItem.isAllowedAccounts)
                result.add(R.id.icon_menu_account_default)
            if (loggedItem.isAllowedContacts)
                result.add(R.id.icon_menu_contact_default)
            result.add(R.id.icon_menu_calendar_default)
            result.add(R.id.icon_menu_task_default)
            if (loggedItem.isAllowedFeeds)
                result.add(R.id.icon_menu_feed_default)
            if (loggedItem.isAllowedReports)
                result.add(R.id.icon_menu_dashboard_default)
            result.add(R.id.icon_menu_help_default)
            result.add(R.id.icon_menu_pipeliner_family_default)
            return result
        }

    /**
     * Takes the first permitted id in orderedIds order. Calendar is always permitted and appears
     * in that list, so the loop stops at calendar at the latest. For example, with the home screen
     * denied and leads allowed, the leads screen is picked. Help and the family item are not in
     * orderedIds, so they are never chosen.
     */
    val firstAllowedScreen: WindowManager.PreviewScreenType
        get() {
            val allowedItems = allowedMenuItems
            var result = WindowManager.PreviewScreenType.PREVIEW_CALENDAR
            for (id in orderedIds) {
                if (allowedItems.contains(id)) {
                    // If an id has no screen mapping, the calendar preview is used.
                    result = ViewMapping.fromNavMenuIdToScreenId(id)?:WindowManager.PreviewScreenType.PREVIEW_CALENDAR
                    break
                }
            }
            return result
        }
}
