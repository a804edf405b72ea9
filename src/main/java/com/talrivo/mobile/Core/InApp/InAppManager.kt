/*
 * Tracks whether in-app notifications are unseen and offers paging and read-state calls on a
 * NotificationManager. update refreshes a cached unseen flag on the main thread, and renderData
 * loads a page and clears that flag. Each change sends a local broadcast, so listeners re-read
 * hasNotifications. Server calls run on mSerialDispatcher, and renderData and
 * renderGroupedEntities block their caller until they finish.
 */
package com.talrivo.mobile.Core.InApp

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.services.domain.ScreenAccessManager
import com.talrivo.libpipeliner.services.domain.notifications.NotificationItem
import com.talrivo.libpipeliner.services.domain.notifications.NotificationManager
import com.talrivo.libpipeliner.services.domain.notifications.settings.NotificationSettings
import com.talrivo.mobile.App
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Preview.DisplayableNotificationItem
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.Utils.hasAccessToInAppNotificationsEx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class InAppManager(val accessManager: ScreenAccessManager,
                   val notificationManager : NotificationManager) : CoroutineScope {

    companion object {
        /**
         * Action of the local broadcast sent when hasUnseenNotificationsSnapshot may have changed;
         * it carries no extras, so receivers must query hasNotifications.
         */
        val INAPP_NOTIFICATION_UPDATE = "APP_NOTIFICATION_UPDATE"
    }

    private val job = Job()
    /**
     * Coroutines started by update run on the main thread under job, so dispose cancels any
     * refresh still pending.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val PAGE_SIZE = 50

    var settings: NotificationSettings
    get() = notificationManager.settings
    set(value) { notificationManager.settings = value  }

    /**
     * Cached result of the last unseen check; update writes it and renderData clears it, both on
     * the main thread.
     */
    internal var hasUnseenNotificationsSnapshot = false

    /**
     * True only when the stored app setting, screen access and the cached flag are all true.
     */
    val hasNotifications: Boolean
        get() = isEnabled() && hasPermission && hasUnseenNotificationsSnapshot

    fun isEnabled(): Boolean {
        return Initializer.getInstance().globalModel.uptimeSettingsRepo.storedAppNotificationsSettings
    }

    fun dispose() = job.cancel()

    fun update() {
        // When disabled, the cached flag keeps its value and no broadcast is sent.
        if (!isEnabled()) return

        async {
            // keep the last known state if the check fails
            val localState = hasUnseenNotificationsSnapshot
            val res = withContext(mSerialDispatcher) {
                try {
                    notificationManager.hasUnseenNotifications()
                } catch (e: Exception) {
                    localState
                }
            }

            hasUnseenNotificationsSnapshot = res

            val intent = Intent(INAPP_NOTIFICATION_UPDATE)
            LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent)
        }
    }

    fun markAsRead(coroutineScope: CoroutineScope, notification: DisplayableNotificationItem) {
        val item = notification.item
        // The item is marked read locally before the server call; if that call throws, the error
        // is swallowed and the local flag stays true.
        item.wasRead = true

        coroutineScope.async(mSerialDispatcher) {
            try {
                notificationManager.markNotificationAsRead(item)

            } catch (e: Exception) {
            }
        }
    }

    fun markAllAsRead(coroutineScope: CoroutineScope, result: (Boolean) -> Unit) {
        coroutineScope.launch {
            val res = withContext(mSerialDispatcher) {
                try {
                    notificationManager.markAllNotificationsAsRead()
                    true
                } catch (e: Exception) {
                    false
                }
            }
            // Runs in the caller's scope and receives false if the server call threw.
            result(res)
        }
    }

    fun renderGroupedEntities(notificationItem: NotificationItem): Array<AbstractEntity> {
        // Blocks the calling thread until the entities are loaded; any exception reaches the
        // caller.
        return runBlocking(mSerialDispatcher) {
            notificationManager.loadNotificationEntities(notificationItem)
        }
    }

    fun renderData(nextToken: String? = null): Pair<String?, List<NotificationItem>> {
        if (!isEnabled()) return  Pair(null, emptyList())

        return runBlocking(mSerialDispatcher) {
            // Read before loading, so notifications are marked seen only when the cache said some
            // were unseen.
            val unseenNotificationsSnapshot = hasUnseenNotificationsSnapshot

            // A null token becomes an empty string, which requests the first page of PAGE_SIZE
            // (50) items.
            val res = notificationManager.loadNotifications(nextToken ?: "", PAGE_SIZE)

            if (unseenNotificationsSnapshot) {
                notificationManager.markNotificationsAsSeen()
            }

            withContext(Dispatchers.Main) {
                if (unseenNotificationsSnapshot)  {
                    hasUnseenNotificationsSnapshot = false
                    val intent = Intent(INAPP_NOTIFICATION_UPDATE)
                    LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent)
                }
            }
            // When res.hasNext is false the token is dropped, so the caller gets null and knows no
            // further page exists.
            val resultToken = if (res.hasNext) res.nextToken else null

            return@runBlocking  Pair(resultToken, res.items)
        }
    }

    val hasPermission: Boolean
        get() = accessManager.hasAccessToInAppNotificationsEx
}
