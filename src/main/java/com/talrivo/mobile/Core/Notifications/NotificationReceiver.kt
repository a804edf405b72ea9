/*
 * Handles reminder broadcasts. Clear and shutdown actions wipe all reminder state, and delete
 * actions are handled synchronously. Any other action holds the broadcast with goAsync while a
 * coroutine checks, in order, the database connection and token, the reminder setting, and then
 * the action: refresh alarms, post a notification, or apply dismiss or snooze. The helpers share
 * one storage instance; they are built lazily at the start of each receive and nulled by cleanup
 * on the normal exits. Database work switches to mSerialDispatcher after tryToRestoreDBConnection,
 * and a failed restore re-sends the intent about ten seconds later.
 */
package com.talrivo.mobile.Core.Notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.talrivo.libpipeliner.SqliteSyncException
import com.talrivo.libpipeliner.constants.DisplayableItemType
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.orm.EntityManager
import com.talrivo.libpipeliner.services.domain.reminder.LiteActivity
import com.talrivo.mobile.Activities.NotificationActivity
import com.talrivo.mobile.App
import com.talrivo.mobile.Core.GlobalModel
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.Notifications.NotificationBuilder.NotificationAction
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.Utils.CommonTaskLoaderNoArgs
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.groupId
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class NotificationReceiver : BroadcastReceiver() {

    /**
     * Created per receive in onReceive and reset to null by cleanup, so a later broadcast rebuilds
     * them. Both wrap the same storage instance.
     */
    internal var intentHandler: IntentHandler? = null
    internal var notificationHandler: NotificationHandler? = null
    private var storage: NotificationStorage? = null
    /**
     * Actions that trigger a full refresh followed by a follow-up refresh alarm: the receiver's
     * own pending refresh alarm and the two boot actions.
     */
    private val pendingIntentFilters = listOf(PENDING_REFRESH_INTENT,
            Intent.ACTION_BOOT_COMPLETED,
            "android.intent.action.QUICKBOOT_POWERON")
    /**
     * Coroutines start on the main dispatcher, and each database step switches to
     * mSerialDispatcher itself.
     */
    private val scope = MainScope()

    override fun onReceive(context: Context, originalIntent: Intent) {

        // Copies the action, data, type, categories, component, flags, extras and clipData. Later
        // checks and any delayed re-send use this copy.
        val intentWithData = cloneIntent(originalIntent)
        Log.d(TAG, String.format("Intent action: %s", intentWithData.action))

        if (storage == null) storage = NotificationStorage()
        if (intentHandler == null) intentHandler = IntentHandler(storage!!)
        if (notificationHandler == null) notificationHandler = NotificationHandler(storage!!)

        // Clearing needs no database or token check, so it runs before goAsync.
        if (intentWithData.action == CLEAR_ALL_NOTIFICATIONS_INTENT || intentWithData.action == Intent.ACTION_SHUTDOWN) {
            clearAllNotificationProcedure()
            cleanup()
            return
        } else if (isDeleteGroupNotificationAction(intentWithData)) {
            cleanup()
            return
        } else if (isDeleteNotificationAction(intentWithData)) {
            cleanup()
            return
        }

        // The Deferred is never awaited: the broadcast is held (goAsync) until it completes, and
        // an exception it ends with is logged. The checks run in order, each possibly ending the
        // run: space, then reminder setting, then action dispatch.
        val pendingResult = goAsync()
        scope.async {
            // When the database could not be restored, isSpaceAvailable has already scheduled a
            // retry, so this branch only exits.
            if (!isSpaceAvailable(intentWithData)) {
                Log.d(TAG, "space is not available")
                cleanup()
                return@async
            }

            // remindersAreEnabled also returns false when the database restore fails, after
            // re-sending the intent. That case also clears all alarms, notifications and storage.
            if (!remindersAreEnabled(intentWithData)) {
                clearAllNotificationProcedure()
                cleanup()
                return@async
            }


            // An explicit refresh schedules no follow-up alarm on success; on failure it retries
            // in ten seconds.
            if (intentWithData.action == REFRESH_INTENT) {
                if (!refreshRemindersAsync())
                    sendShortPendingIntent()
                cleanup()
                return@async
            }

            // After a pending refresh alarm or a boot, a successful refresh schedules the next one
            // twelve hours out (43,200,000 ms); a failure retries in ten seconds.
            if (pendingIntentFilters.contains(intentWithData.action))
            {
                if (refreshRemindersAsync())
                    sendLongPendingIntent()
                else
                    sendShortPendingIntent()
                cleanup()
                return@async
            }

            if (intentWithData.action == NOTIFICATION_INTENT) {
                notify(intentWithData)
                cleanup()
                return@async
            }
            // Dismiss and snooze reach this point because both delete checks returned false for
            // them.
            if (intentWithData.action == NOTIFICATION_ACTION_INTENT) {
               doActivityAction(intentWithData)
            }
            cleanup()
        }.invokeOnCompletion { e ->
            if (e != null) Logger.log(null, e)
            pendingResult.finish()
        }
    }

    private fun cleanup()
    {
        intentHandler = null
        notificationHandler = null
        storage = null
    }

    private fun notify(intent: Intent)
    {
        notificationHandler?.notify(intent)
    }
    /**
     * Clears the saved reminder_data pending intents, the refresh alarm, every reminder alarm, the
     * visible notifications and the stored pending and active records. Any null helper skips its
     * step.
     */
    private fun clearAllNotificationProcedure()
    {
        NotificationActivity.clearPendingIntents("reminder_data")
        intentHandler?.clearRefreshAlarmIntent()
        intentHandler?.clearAllAlarmReminderIntents()
        notificationHandler?.cancelAllNotifications()
        storage?.clearAll()
        Log.d(TAG, "clear completed")
    }

    private fun sendLongPendingIntent()
    {
        intentHandler?.setRefreshAlarmIntent(TWELVE_HOURS_MILLIS.toLong())
    }

    private fun sendShortPendingIntent()
    {
        intentHandler?.setRefreshAlarmIntent(TEN_SECONDS_MILLIS.toLong())
    }

    /**
     * Returns the stored reminder setting. A throwing settings lookup gives false. A failed
     * database restore re-sends the original intent with a ten-second delay and also gives false.
     */
    private suspend fun remindersAreEnabled(originalIntent: Intent): Boolean = coroutineScope {
        val gmInjection = withContext(mSerialDispatcher) {
            Initializer.getInstance().globalModel.tryToRestoreDBConnection(false, 1000)
        }
        if (gmInjection) {

            val remindersAreEnabled = try {
                  Initializer.getInstance().globalModel.uptimeSettingsRepo.reminderSettings
            } catch (e: Exception) {
                Logger.log(null, e)
                false
            }

            return@coroutineScope remindersAreEnabled

        } else {
            intentHandler?.resendIntentWithDelay(originalIntent, shortDateMillis)
            return@coroutineScope false
        }
    }

    /**
     * Records the reminder as pending, then compares it with the active record for the same
     * activity id. If both subject and time match, no alarm is set and the result is false. It
     * returns true only when an active record existed and differed. A due reminder is shown at
     * once; a future one gets an alarm keyed by pendingNotifCounter.
     */
    private fun sendReminderAlarmIntent(reminderDTO: LiteActivity): Boolean
    {

        val currentPending = this.storage ?: return false
        val activityIdStr = reminderDTO.activityId.uuid
        val groupId = reminderDTO.groupId()
        val subject = reminderDTO.activitySubject
        // A null reminderDate throws here. Inside refreshRemindersAsync the generic catch turns
        // that into a failed refresh.
        val storageReminderDate = reminderDTO.reminderDate!!


        currentPending.saveOnePending(activityIdStr, groupId, subject, storageReminderDate.time)

        val pendingSubject = currentPending.getOneActiveSubject(activityIdStr)
        val pendingDate = currentPending.getOneActiveTime(activityIdStr)

        // an already active notification with the same subject and date needs no new alarm
        var isChanged = false
        if (pendingSubject != null && pendingDate != null) {
            if (pendingSubject == reminderDTO.activitySubject && pendingDate == storageReminderDate.time) {
                Log.d(TAG, "pending is equal active, subject:" + reminderDTO.activitySubject + " date: " + reminderDTO.reminderDate)
                return false
            }
            isChanged = true
        }

        when
        {
            (System.currentTimeMillis() - storageReminderDate.time) >= 0 -> {
                Log.d(TAG, "generate active, subject:" + reminderDTO.activitySubject + " date: " + reminderDTO.reminderDate)
                val newReminderIntent = IntentBuilder.getReminderIntent(App.getAppContext(), reminderDTO)
                notificationHandler?.notify(newReminderIntent)
            }

            else -> {
                Log.d(TAG, "pending, subject:" + reminderDTO.activitySubject + " date: " + reminderDTO.reminderDate +", id: " + currentPending.pendingNotifCounter)
                val pendingIntent = IntentBuilder.getReminderPendingIntent(App.getAppContext(), reminderDTO, currentPending.pendingNotifCounter)
                intentHandler?.setAlarmIntent(pendingIntent, reminderDTO.reminderDate)
                // The counter is bumped only after an alarm is set, so each scheduled alarm in one
                // refresh gets its own id.
                currentPending.incrementPendingNotifCounter()
            }
        }
        return isChanged
    }

    /**
     * Runs the whole refresh on mSerialDispatcher. It first checks the app version, which may wipe
     * everything, then cancels all reminder alarms, loads reminders, schedules them and prunes
     * stale notifications. It returns true only when every step completes; a failed database
     * restore or any exception gives false.
     */
    private suspend fun refreshRemindersAsync(): Boolean = withContext(mSerialDispatcher) {
        val gmInjection = Initializer.getInstance().globalModel.tryToRestoreDBConnection(false, 1000)
        if (gmInjection)
        {
            try {
                newAppVersionCheck()
                intentHandler?.clearAllAlarmReminderIntents()
                val reminders = loadReminders()
                var count = reminders.size
                // Only the first 20 reminders, in the order the manager returns them, are
                // scheduled. With 25 loaded, indices 0 through 19 run and five are dropped.
                if (count > MAX_PENDING_INTENTS) {
                    Log.e(null, String.format("Too many reminders (our max limit is %s!)", MAX_PENDING_INTENTS))
                    count = MAX_PENDING_INTENTS
                }

                // With count 0 the range is 0..-1, which is empty, so an empty array schedules
                // nothing.
                for (i in 0..(count - 1)) {
                    val dto = reminders[i]
                    sendReminderAlarmIntent(dto)
                }

                notificationHandler?.cleanUnfreshNotifications()
                return@withContext true
            } catch (e: SecurityException) {
                // On a SecurityException the pending counter is set to MAX_PENDING_INTENTS before
                // the failure is reported.
                storage?.pendingNotifCounter = MAX_PENDING_INTENTS
                Logger.log(null, e)
                return@withContext false
            } catch (e: Exception) {
                Logger.log(null, e)
                return@withContext false
            }
        }
        return@withContext false
    }

    /**
     * Asks for enabled reminders up to five days from now. A thrown exception, including a null
     * result hitting the non-null assertion, is logged and yields an empty array.
     */
    private fun loadReminders(): Array<LiteActivity> {
        try {
            return Initializer.getInstance().globalModel.serviceContainer.reminderManager.getEnabledRemindersUntil(Date(longDateMillis))!!
        } catch (e: Exception) {
            Logger.log(null, e)
        }
        return emptyArray<LiteActivity>()
    }

    /**
     * Returns true, and marks the group's notifications consumed, only when every extra is present
     * and the action is DeleteGroup. Any missing piece returns false so later checks still run.
     */
    private fun isDeleteGroupNotificationAction(intent: Intent): Boolean {

        if (intent.action != NOTIFICATION_ACTION_INTENT) return false

        val extras = intent.extras ?: return false
        val bundle = extras.getBundle("reminder_data") ?: return false
        val action = extras.getString("notification_action") ?: return false

        if(action != NotificationAction.DeleteGroup.toString()) return false

        val gid = bundle.getString("group_id") ?: return false

        notificationHandler?.markGroupNotificationsAsConsumed(gid)

        return true
    }

    /**
     * The empty-id check comes before the action comparison. A missing or empty activity_id is
     * logged and returns true even for Dismiss or Snooze, which stops that broadcast.
     */
    private fun isDeleteNotificationAction(intent: Intent): Boolean {

        if (intent.action != NOTIFICATION_ACTION_INTENT) return false

        val extras = intent.extras ?: return false
        val bundle = extras.getBundle("reminder_data") ?: return false
        val action = extras.getString("notification_action")
        val activityId = bundle.getString("activity_id")

        if (TextUtils.isEmpty(activityId)) {
            Logger.log(null, Throwable("ReminderNotificationActivity : No activity ID"))
            return true
        }

        if(action != NotificationAction.Delete.toString()) return false

        // activityId is non-empty here, so this elvis never returns.
        val pa = activityId ?: return false

        notificationHandler?.setNotificationAsConsumed(pa)

        return true
    }

    /**
     * Loads the Task or Appointment named by the bundle and applies Dismiss or Snooze to its
     * reminder for the logged-in client. Other type values, a missing entity, a null reminder or
     * another action string do nothing. A failed database restore re-sends the intent ten seconds
     * later.
     */
    private suspend fun doActivityAction(intent: Intent) = coroutineScope {

        val extras = intent.extras ?: return@coroutineScope
        val bundle = extras.getBundle("reminder_data") ?: return@coroutineScope
        val activityActionStr = extras.getString("notification_action") ?: return@coroutineScope
        val activityId = bundle.getString("activity_id")
        // getInt yields 0 when activity_type is absent, and that value then selects no entity
        // type.
        val activityTypeInt = bundle.getInt("activity_type")

        if (TextUtils.isEmpty(activityId)) {
            Logger.log(null, Throwable("ReminderNotificationActivity : No activity ID"))
            return@coroutineScope
        }

        val ai = activityId ?: return@coroutineScope

        val gmInjection = withContext(mSerialDispatcher) {
            Initializer.getInstance().globalModel.tryToRestoreDBConnection(false, 1000)
        }

        if (!gmInjection) {
            intentHandler?.resendIntentWithDelay(intent, shortDateMillis)
            return@coroutineScope
        }

        val reminder = withContext(mSerialDispatcher) {
            var activity: Activity? = null

            if (activityTypeInt == DisplayableItemType.Task.value) {
                activity = em.getRepository(Task::class.java).findById(ai)
            } else if (activityTypeInt == DisplayableItemType.Appointment.value) {
                activity = em.getRepository(Appointment::class.java).findById(ai)
            }

            activity?.getReminder(gm.loggedClient)
        } ?: return@coroutineScope

        if (activityActionStr == NotificationAction.Dismiss.toString()) {
            reminder.dismiss()
            // Each branch flushes the changed reminder before marking the notification consumed
            // and refreshing the detail screen for that activity.
            em.flush(reminder as AbstractEntity)
            notificationHandler?.setNotificationAsConsumed(ai)
            intentHandler?.refreshDetailActivity(ai)
        } else if (activityActionStr == NotificationAction.Snooze.toString()) {
            reminder.snooze()
            em.flush(reminder as AbstractEntity)
            notificationHandler?.setNotificationAsConsumed(ai)
            intentHandler?.refreshDetailActivity(ai)
        }
    }

    companion object {
        const val TAG = "NotificationReceiver"
        /**
         * Action names are a fixed prefix plus this path plus the name. For example,
         * REFRESH_INTENT becomes
         * "com.talrivo.pipelinercrm.Core.Services.Notifications.NotificationReceiver.REFRESH_INTENT".
         */
        private const val packagePath = ".Core.Services.Notifications.NotificationReceiver."
        private var reminderLoader: CommonTaskLoaderNoArgs? = null

        /**
         * Five days is 432,000,000 ms, which still fits in Int; the getters below widen it to
         * Long.
         */
        private const val FIVE_DAYS_MILLIS: Int = 1000 * 60 * 60 * 24 * 5
        private const val TWELVE_HOURS_MILLIS: Int = 1000 * 60 * 60 * 12

        private const val MAX_PENDING_INTENTS = 20
        private const val TEN_SECONDS_MILLIS: Int = 1000 * 10
        private const val FIVE_SECONDS_MILLIS = 1000 * 5

        @JvmField
        val REFRESH_INTENT = getIntentFullName("REFRESH_INTENT")
        @JvmField
        val PENDING_REFRESH_INTENT = getIntentFullName("PENDING_REFRESH_INTENT")
        @JvmField
        val PENDING_ACTIVITY_REFRESH_INTENT = getIntentFullName("PENDING_ACTIVITY_REFRESH_INTENT")
        @JvmField
        val NOTIFICATION_INTENT = getIntentFullName("NOTIFICATION_INTENT")
        @JvmField
        val CLEAR_ALL_NOTIFICATIONS_INTENT = getIntentFullName("CLEAR_ALL_NOTIFICATIONS_INTENT")
        @JvmField
        val NOTIFICATION_ACTION_INTENT = getIntentFullName("NOTIFICATION_ACTION_INTENT")

        private fun getIntentFullName(name: String): String =
                "com.talrivo.pipelinercrm" + packagePath + name
    }

    /**
     * Recomputed from the current time on every read. It sets the upper bound passed to
     * loadReminders.
     */
    private val longDateMillis: Long
        get() = Date().time + FIVE_DAYS_MILLIS

    private val veryShortDateMillis: Long
        get() = Date().time + FIVE_SECONDS_MILLIS

    /**
     * The absolute time ten seconds from now, used as the re-send time after a failed database
     * restore.
     */
    internal val shortDateMillis: Long
        get() = Date().time + TEN_SECONDS_MILLIS


    /**
     * Both getters resolve through Initializer on every access rather than caching.
     */
    internal val gm: GlobalModel
        get() = Initializer.getInstance().globalModel

    internal val em: EntityManager
        get() = gm.entityManager

    private fun cloneIntent(intent: Intent): Intent {
        val new = intent.cloneFilter()

        new.flags = intent.flags
        new.replaceExtras(intent.extras)
        new.clipData = intent.clipData

        return new
    }

    /**
     * The result is true only when the database restores and a token exists, a last opened space
     * is set and the token has not expired. A restored database with no usable token returns false
     * without any retry. A SqliteSyncException while checking leaves the space unavailable.
     */
    private suspend fun isSpaceAvailable(intent: Intent): Boolean  = coroutineScope {
        var isAvailable = false

        // isAvailable is a captured local that this block sets on mSerialDispatcher. The result
        // only says whether the database restored.
        val isPermitted: Boolean? = withContext(mSerialDispatcher) {
            val gm: GlobalModel = Initializer.getInstance().globalModel
            if (gm.tryToRestoreDBConnection(false, 1000)) {

                val tokenManager = Initializer.getInstance().globalModel.tokenManager
                if (tokenManager.hasToken()) {
                    Log.d(TAG, "has token")
                    try {
                        if (tokenManager.lastOpenedSpace != null && !tokenManager.hasExpired()) {
                            Log.d(TAG, "space is ok")
                            isAvailable = true
                        }
                    } catch (e: SqliteSyncException) {
                        e.printStackTrace()
                    }

                }

                return@withContext true
            }

            return@withContext false
        }

        if (isPermitted != true)
        {
            // Boot actions get a ten-second refresh alarm instead of a re-send, so the later run
            // arrives as PENDING_REFRESH_INTENT.
            if ((mutableListOf(Intent.ACTION_BOOT_COMPLETED, "android.intent.action.QUICKBOOT_POWERON")).contains(intent.action)) {
                sendShortPendingIntent()
            }
            else {
                intentHandler?.resendIntentWithDelay(intent, shortDateMillis)
            }
        }

        isPermitted == true && isAvailable
    }

    /**
     * Reads the installed versionCode, which stays -1 if the lookup throws. It clears everything
     * when storage is missing or the stored build number differs, then saves the new number. For
     * example, stored 41 with installed 42 clears and saves 42. Saving comes after clearAll, so
     * the clear does not erase the saved number.
     */
    private fun newAppVersionCheck()
    {
        var version = -1
        try {
            val caller = App.getAppContext()
            version = caller.packageManager.getPackageInfo(caller.packageName, 0).versionCode
        } catch (e: Exception) {
            val msg =  e.message
            Log.d(TAG, msg ?: "")
        }

        if (storage == null || version != storage?.buildNumber) {
            Log.d(TAG, "new app version detected: " + version)
            clearAllNotificationProcedure()
            storage?.saveBuildNumber(version)
        }

    }
}
