/*
 * Holds in-app notifications that are fetched one page at a time through a continuation token. It
 * gives them to the preview base class, with one time-based section label per item.
 * loadNotifications fetches a page, wraps each item with an index-based id and rebuilds the
 * section list alongside it, replacing what was stored before.
 */
package com.talrivo.mobile.DataModels.Preview

import android.content.Context
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.services.domain.notifications.NotificationItem
import com.talrivo.libpipeliner.services.domain.notifications.settings.NotificationSettings
import com.talrivo.mobile.Adapters.Items.ProfileItem
import com.talrivo.mobile.Core.InApp.InAppManager
import com.talrivo.mobile.Utils.TimeUtils

class InAppModel(context: Context) : PreviewModelBase(context) {

    private var sectionList: List<String> = emptyList()
    private var displayableNotificationItems: List<DisplayableNotificationItem> = emptyList()
    /**
     * Null after a fetch that returned no continuation token; a full reload also resets it to null
     * before fetching.
     */
    private var nextToken: String? = null

    /**
     * Read on every access; the !! throws NullPointerException when no manager is set.
     */
    private val inAppManager: InAppManager
        get() = gm.inAppManager!!

    fun getHasNoMoreData(): Boolean {
        return nextToken == null
    }

    fun loadNotifications(fullReload: Boolean = true): List<DisplayableNotificationItem> {
        if (fullReload) {
            nextToken = null
        }
        val pair = inAppManager.renderData(nextToken)
        nextToken = pair.first

        // Ids come from the position in this page, so "0", "1" and onward restart on every call.
        displayableNotificationItems = pair.second.mapIndexed { index, notificationItem ->
           return@mapIndexed createDisplayableNotificationItem(index, notificationItem)
        }

        // sectionList[i] belongs to displayableNotificationItems[i]; both are built from the same
        // page, so their lengths match.
        sectionList = displayableNotificationItems.map {
           return@map TimeUtils.getNotificationSectionTimeOffset(it.item.time)
        }


        return displayableNotificationItems
    }

    fun loadNotificationEntities(notificationItem: NotificationItem) : Array<AbstractEntity>? {
        return inAppManager.renderGroupedEntities(notificationItem)
    }

    private fun createDisplayableNotificationItem(index: Int, notificationItem: NotificationItem): DisplayableNotificationItem {
        return DisplayableNotificationItem(Uuid(index.toString()), notificationItem)
    }

    /**
     * nextToken is left unchanged, so getHasNoMoreData keeps reporting the last page state.
     */
    fun clearData() {
        sectionList = emptyList()
        displayableNotificationItems = emptyList()
    }

    override fun getSectionNames(): List<String> {
        return sectionList
    }

    override fun getSections(): List<String> {
        return sectionList
    }

    override fun getEntityItems(): List<DisplayableItem>? {
        return displayableNotificationItems
    }

    override fun getActiveProfile(): ProfileItem? {
        return null
    }

    fun  getSettings() : NotificationSettings {
        return inAppManager.settings
    }

    fun setSettings(value: NotificationSettings) {
        inAppManager.settings = value
    }

}
