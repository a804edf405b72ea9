/*
 * Drives a home-screen widget that lists today's activities. An update first waits for the
 * foreground sync, then loadDbState classifies the login, space and database state into one
 * WidgetState. updateWidgets applies that state to every placed widget: in Normal and NoActivities
 * it attaches a remote list adapter backed by ActivitiesWidgetService, and otherwise it shows a
 * message pane. Taps on list rows come back as EXTRA_ACTION broadcasts, which are resolved by
 * ENTITY_ID to an Appointment or Task and opened in detail through the reminder-notification
 * pending intent.
 */
package com.talrivo.mobile.Widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.StringRes

import com.talrivo.libpipeliner.constants.DisplayableItemType
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.mobile.Activities.LoginActivity
import com.talrivo.mobile.App
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.Notifications.IntentBuilder
import com.talrivo.mobile.Core.Notifications.NotificationBuilder
import com.talrivo.mobile.Core.Sync.Sync
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

import java.util.concurrent.TimeUnit

/**
 * Implementation of App Widget functionality.
 */
class UpcomingActivitiesWidgetProvider : AppWidgetProvider() {

    companion object {
        const val EXTRA_ACTION = "EXTRA_ACTION"
        const val ENTITY_ID = "ENTITY_ID"

        @JvmStatic
        fun refreshWidget(context: Context) {
            // Sends the broadcast at once; the base AppWidgetProvider.onReceive turns it into an
            // onUpdate call.
            getRefreshPendingIntent(context).send()
        }

        @JvmStatic
        fun getRefreshPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, UpcomingActivitiesWidgetProvider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.setPackage(context.packageName)
            // Lists every placed instance of this widget. If none are placed the array is empty,
            // and the base class then skips onUpdate.
            intent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, UpcomingActivitiesWidgetProvider::class.java))
            )
            // Request code 7 keeps this apart from the row template (0) and the open-app intent
            // (1). FLAG_UPDATE_CURRENT refreshes the id list on each call.
            return PendingIntent.getBroadcast(
                context,
                7,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Each state carries the string resource for its message. Normal uses 0 to mean there is no
     * message.
     */
    enum class WidgetState(@StringRes private val resourceId: Int) {
        Normal(0),
        NoActivities(R.string.lng_widget_no_activities),
        SignIn(R.string.lng_widget_sign_in),
        SelectSpace(R.string.lng_widget_select_space),
        SpaceIsSuspended(R.string.lng_entry_space_suspended),
        SeamlessUpgrade(R.string.lng_compatibility_title_upgraded),
        Error(R.string.lng_widget_load_error);

        /**
         * Resolved through GetLang on every read, so it follows the locale set in onUpdate. Normal
         * yields an empty string.
         */
        val string: String
            get() = if (resourceId == 0) "" else GetLang.strById(resourceId)
    }

    /**
     * Header and message views whose tap launches the app.
     */
    private val openAppIds = arrayOf(R.id.emptyScreenInfo, R.id.logo, R.id.title)

    private fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Computed once per update and shared by every widget id below.
        val widgetState = loadDbState()
        Log.d(this.javaClass.simpleName, "widget state: $widgetState")

        for (appWidgetId in appWidgetIds) {
            val widgetIntent = Intent(context, ActivitiesWidgetService::class.java)
            widgetIntent.setPackage(context.packageName)

            val views = RemoteViews(context.packageName, R.layout.upcoming_activities_widget_layout)
            views.setTextViewText(R.id.title, GetLang.strById(R.string.lng_widget_title_upcoming_activities))
            views.setTextViewText(R.id.emptyScreenInfo, widgetState.string)
            // Hidden by default; each branch except Normal shows it again.
            views.setViewVisibility(R.id.emptyScreenInfoLayout, View.GONE)

            val openAppIntent = getOpenAppIntent(context)
            openAppIds.forEach { views.setOnClickPendingIntent(it, openAppIntent) }
            when (widgetState) {
                WidgetState.Normal -> {
                    // Only Normal wires row taps, so rows can be opened only when activities
                    // exist.
                    views.setPendingIntentTemplate(R.id.listView, getPendingIntentTemplate(context, appWidgetId))
                    views.setRemoteAdapter(R.id.listView, widgetIntent)
                    // Passes the whole id array on every pass, so the list factory reloads its
                    // data.
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listView)
                }
                WidgetState.NoActivities -> {
                    // The adapter is still attached, so the list reflects the empty result beneath
                    // the message.
                    views.setRemoteAdapter(R.id.listView, widgetIntent)
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listView)
                    views.setViewVisibility(R.id.emptyScreenInfoLayout, View.VISIBLE)
                }
                WidgetState.Error -> {
                    // Replaces the open-app click set on this view a few lines earlier, so tapping
                    // the error text retries the update instead.
                    views.setOnClickPendingIntent(R.id.emptyScreenInfo, getRefreshPendingIntent(context))
                    views.setViewVisibility(R.id.emptyScreenInfoLayout, View.VISIBLE)
                }
                else -> views.setViewVisibility(R.id.emptyScreenInfoLayout, View.VISIBLE)
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        Log.d(this.javaClass.simpleName, "onUpdate")
        // Runs before the null check so strings built later use the current locale.
        App.updateLocale(context)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (context == null || appWidgetManager == null || appWidgetIds == null) {
            return
        }

        // Rendering waits until the foreground sync has run.
        Initializer.getInstance().invokeAfterForegroundSync { updateWidgets(context, appWidgetManager, appWidgetIds) }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(this.javaClass.simpleName, "onReceive - intent action: ${intent?.action}")
        // Only EXTRA_ACTION is handled here. super.onReceive still runs for every action, which is
        // how update broadcasts reach onUpdate.
        when (intent?.action) {
            EXTRA_ACTION -> extraAction(context, intent)
        }
        super.onReceive(context, intent)
    }

    private fun extraAction(context: Context?, intent: Intent?) {
        // If the database connection cannot be restored, the tap is dropped silently.
        if (!Initializer.getInstance().globalModel.tryToRestoreDBConnection(false, 100)) {
            return
        }

        val entityManager = Initializer.getInstance().globalModel.serviceContainer.entityManager
        val activityId = intent?.getStringExtra(ENTITY_ID)
        // An unknown id gives null, and nothing opens.
        val activity = entityManager.find(Activity::class.java, activityId)
        if (activity != null) {
            openDetailActivity(context, activity)
        }
    }

    private fun openDetailActivity(context: Context?, activity: Activity?) {
        if (context == null || activity == null) {
            return
        }

        // Only Appointment and Task have a detail type. Any other Activity subtype returns without
        // opening anything.
        val displayableItemType = when (activity) {
            is Appointment -> {
                DisplayableItemType.Appointment
            }
            is Task -> {
                DisplayableItemType.Task
            }
            else -> {
                null
            }
        } ?: return

        val bundle = Bundle().apply {
            putString("activity_id", activity.id.uuid)
            putInt("activity_type", displayableItemType.value)
        }

        // Reuses the reminder-notification route with the OpenDetail action, so the widget opens
        // the same screen a notification would.
        IntentBuilder.getReminderNotificationActivityPendingIntent(
            context,
            bundle,
            NotificationBuilder.NotificationAction.OpenDetail.toString()
        ).send()
    }

    /**
     * Mutable because list rows must merge their fill-in extras into this template.
     */
    private fun getPendingIntentTemplate(context: Context?, widgetId: Int): PendingIntent {
        val intent = Intent(context, UpcomingActivitiesWidgetProvider::class.java)
        intent.setPackage(context?.packageName)
        intent.action = EXTRA_ACTION
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Sets the intent's own URI as its data, so widget ids 12 and 15 give different data and
        // thus separate PendingIntents, even though both use request code 0.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Checks run in a fixed order, and the first failing check decides the state. A space is
     * checked only after a valid, unexpired token with a profile is confirmed.
     */
    private fun loadDbState(): WidgetState {
        // Waits at most one second for the download lock, then reports SelectSpace without
        // touching the database.
        if (!LoginActivity.dbDownloadLock.tryLock(1, TimeUnit.SECONDS)) {
            return WidgetState.SelectSpace
        }
        try {
            // Holding flushLock keeps these reads from interleaving with a sync flush.
            synchronized(Sync.flushLock) {
                val globalModel = Initializer.getInstance().globalModel
                val tokenManager = globalModel.tokenManager
                if (tokenManager == null || !tokenManager.hasToken() || tokenManager.hasExpired() ||
                    tokenManager.userProfile == null
                ) {
                    return WidgetState.SignIn
                }

                try {
                    // Called only to see whether it throws. Any exception means no space can be
                    // resolved.
                    tokenManager.lastOpenedSpaceOrFail
                } catch (e: Exception) {
                    return WidgetState.SelectSpace
                }

                if (globalModel.isSeamlessUpgradeNeeded(tokenManager.lastOpenedSpace)) {
                    return WidgetState.SeamlessUpgrade
                }

                if (globalModel.isSpaceSuspended) {
                    return WidgetState.SpaceIsSuspended
                }
                if (!globalModel.tryToRestoreDBConnection(false, 100)) {
                    Log.d(this.javaClass.simpleName, "cannot restore db connection")
                    return WidgetState.Error
                }

                return try {
                    val activities = globalModel.serviceContainer.activityRepository.findTodayActivities()
                    // Zero activities gives NoActivities; any other count gives Normal.
                    if (activities.size == 0) WidgetState.NoActivities else WidgetState.Normal
                } catch (e: Exception) {
                    Log.e(this.javaClass.simpleName, "Unable to get activity")
                    e.printStackTrace()
                    WidgetState.Error
                }
            }
        } finally {
            // Runs on every return inside the try, including the early ones. It is reached only
            // after tryLock succeeded, because the failure path returns before the try.
            LoginActivity.dbDownloadLock.unlock()
        }
    }

    private fun getOpenAppIntent(context: Context?): PendingIntent {
        val intent = Intent(context, LoginActivity::class.java)
        intent.setPackage(context?.packageName)
        // Request code 1 and the options bundle from IntentBuilder are used for launching
        // LoginActivity from the widget header.
        return PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            IntentBuilder.saveRequestOptionsBundle()
        )
    }
}
