/*
 * Posts, removes and regroups reminder notifications while keeping NotificationStorage's active
 * and consumed lists in step with what is on screen. Each reminder is posted with its activity id
 * as tag and id 0, and each group summary with its group key as tag, so cancel(tag, 0) reaches
 * either. After changes to the active or consumed lists, updateGroupNotifications recounts the
 * groups and shows or removes the two summary notifications.
 */
package com.talrivo.mobile.Core.Notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.talrivo.mobile.App;

import java.util.List;

public class NotificationHandler {

    private NotificationStorage storage;

    private NotificationManager notificationManager = (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

    public NotificationHandler(NotificationStorage storage) {
        this.storage = storage;
    }

    /**
     * Posts a reminder from an alarm intent built by IntentBuilder.getReminderIntent. An intent
     * without the parcelled notification is logged and ignored.
     */
    public void notify(Intent intent) {
        long notificationDate = intent.getLongExtra(NotificationBuilder.NOTIFICATION_DATE, 0);
        String notificationSubject = intent.getStringExtra(NotificationBuilder.NOTIFICATION_SUBJECT);
        String activityId = intent.getStringExtra(NotificationBuilder.ACTIVITY_ID);
        Notification notification = intent.getParcelableExtra(NotificationBuilder.NOTIFICATION);

        if (notification == null) {
            Log.e(getClass().getSimpleName(), "Notification is null");
            return;
        }

        Log.d("NotificationReceiver", "notify: " + notificationSubject + " " + notificationDate + " " + activityId);
        notificationManager.notify(activityId, 0, notification);

        // clear consumed
        storage.saveOneActive(activityId, notification.getGroup(), notificationSubject, notificationDate);
        // The line before records the reminder as active under the notification's group. Taking it
        // off the consumed list here means a reminder that fires again counts toward its group
        // summary.
        storage.removeOneConsumed(activityId);

        //update group
        updateGroupNotifications();

        // A screen-bright wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the 10
        // second timeout releases it without an explicit release call.
        PowerManager pm = (PowerManager) App.getAppContext().getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            int mode = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
            PowerManager.WakeLock wakeLock = pm.newWakeLock(mode, "TAG");
            wakeLock.acquire(10_000);
        }
    }

    /**
     * Marks every active notification of the given group as consumed and removes it from the active list.
     *
     * @param groupKey
     */
    public void markGroupNotificationsAsConsumed(String groupKey) {
        List<String> notifications = storage.getActiveIds();

        for (String activeId : notifications) {
            String groupValue = storage.getOneActiveGroup(activeId);

            if (groupValue != null && groupKey.equals(groupValue)) {
                storage.saveOneConsumed(activeId);
                storage.removeOneActive(activeId);
            }
        }
        updateGroupNotifications();
    }

    /**
     * Marks the notification as consumed, removes it and refreshes the group summaries.
     *
     * @param activityId
     */
    public void setNotificationAsConsumed(String activityId) {
        storage.saveOneConsumed(activityId);
        removeNotification(activityId);
        updateGroupNotifications();
    }

    /**
     * Counts active ids that have a stored group and are not consumed, using index 0 for the today
     * key and 1 for every other key. It then shows a summary for each non-empty group and removes
     * the others. For example, two active today reminders with one consumed give counts {1, 0}:
     * the today summary is reposted and the older summary cancelled.
     */
    public void updateGroupNotifications() {
        int[] groupCount = new int[]{0, 0};
        List<String> consumedNotifications = storage.getConsumedIds();

        for (String activeId : storage.getActiveIds()) {
            String groupValue = storage.getOneActiveGroup(activeId);
            if (groupValue != null && !consumedNotifications.contains(activeId)) {
                int groupIndex = groupValue.compareTo(NotificationBuilder.NOTIFICATION_REMINDER_GROUP_TODAY) == 0 ? 0 : 1;
                groupCount[groupIndex]++;
            }
        }

        if (groupCount[1] == 0) {
            removeNotification(NotificationBuilder.NOTIFICATION_REMINDER_GROUP_OLDER);
        } else {
            showReminderGroupNotification(NotificationBuilder.NOTIFICATION_REMINDER_GROUP_OLDER);
        }

        if (groupCount[0] == 0) {
            removeNotification(NotificationBuilder.NOTIFICATION_REMINDER_GROUP_TODAY);
        } else {
            showReminderGroupNotification(NotificationBuilder.NOTIFICATION_REMINDER_GROUP_TODAY);
        }
    }

    /**
     * Clears the whole consumed list as well as both summaries, so afterwards no reminder counts
     * as consumed.
     */
    private void removeGroupNotifications() {
        storage.clearAllConsumedIds();
        removeNotification(NotificationBuilder.NOTIFICATION_REMINDER_GROUP_TODAY);
        removeNotification(NotificationBuilder.NOTIFICATION_REMINDER_GROUP_OLDER);
    }

    /**
     * Also called with group keys to cancel summaries; in that case removeOneActive finds no such
     * id in the active set and leaves the set unchanged.
     */
    public void removeNotification(String activityId) {
        storage.removeOneActive(activityId);
        notificationManager.cancel(activityId, 0);
        Log.d("NotificationReceiver", "removed active notification: " + activityId);
    }

    public void removeNotificationAndUpdateGroup(String id) {
        removeNotification(id);
        updateGroupNotifications();
    }

    /**
     * Removes every active notification whose id is no longer in the pending list, and recounts
     * groups only when at least one was removed.
     */
    protected void cleanUnfreshNotifications() {
        boolean removed = false;
        List<String> pendingList = storage.getPendingIds();
        List<String> activeList = storage.getActiveIds();

        for (String activeId : activeList) {
            if (!pendingList.contains(activeId)) {
                removeNotification(activeId);
                removed = true;
            }
        }

        if (removed) {
            updateGroupNotifications();
        }
    }

    /**
     * Removes each active notification one by one so the stored state stays in sync, then the group summaries.
     */
    public void cancelAllNotifications() {
        List<String> notificationList = storage.getActiveIds();

        for (String id : notificationList) {
            removeNotification(id);
        }

        removeGroupNotifications();
    }

    private void showReminderGroupNotification(String groupKey) {
        // Summaries are posted only on Android 8 and later. On older versions the group gets no
        // summary, though removals still run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = NotificationBuilder.getGroupedReminderNotification(App.getAppContext(), groupKey);
            notificationManager.notify(groupKey, 0, notification);
        }
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }
}
