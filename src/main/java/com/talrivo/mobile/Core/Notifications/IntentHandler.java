/*
 * Schedules and cancels AlarmManager alarms for reminders and refreshes, and sends in-app
 * broadcasts. It uses IntentBuilder to create the intents and NotificationStorage's counter to
 * know which reminder request codes to cancel. Alarms use AlarmManager.RTC, so they fire on
 * wall-clock time but do not wake a sleeping device.
 */
package com.talrivo.mobile.Core.Notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talrivo.mobile.App;
import com.talrivo.mobile.Utils.Logger;

import java.util.Date;

public class IntentHandler {

    private NotificationStorage storage;

    private AlarmManager alarmManager = (AlarmManager) App.getAppContext().getSystemService(Context.ALARM_SERVICE);

    public IntentHandler(NotificationStorage storage) {
        this.storage = storage;
    }

    /**
     * Failures from AlarmManager are logged and swallowed, so callers get no signal that
     * scheduling failed.
     */
    public void setAlarmIntent(PendingIntent pendingIntent, Date time) {
        try {
            alarmManager.set(AlarmManager.RTC, time.getTime(), pendingIntent);
        } catch (Exception ex) {
            Logger.log(null, ex);
        }
    }

    /**
     * Cancels reminder alarms by rebuilding a matching broadcast for every request code from 0 up
     * to and including the stored counter. With a counter of 3 it cancels codes 0, 1, 2 and 3.
     * Afterwards clearAllPending drops the pending records and removes the counter.
     */
    public void clearAllAlarmReminderIntents() {
        int amountNotifications = storage.getPendingNotifCounter();

        for (int i = 0; i <= amountNotifications; i++) {
            Intent intent = new Intent(App.getAppContext(), NotificationReceiver.class);
            intent.setAction(NotificationReceiver.NOTIFICATION_INTENT);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(App.getAppContext(), i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pendingIntent.cancel();

            alarmManager.cancel(pendingIntent);
        }

        storage.clearAllPending();
    }

    /**
     * timeInMillis is a delay from now, not an absolute time: 60000 schedules the refresh one
     * minute ahead. The old refresh alarm is cancelled first so only one stays scheduled.
     */
    public void setRefreshAlarmIntent(long timeInMillis) {
        PendingIntent pendingIntent = IntentBuilder.getPendingRefreshIntent(App.getAppContext());

        pendingIntent.cancel();
        alarmManager.cancel(pendingIntent);

        long time = timeInMillis + new Date().getTime();
        Date date = new Date(time);
        Log.d("NotificationReceiver", "setRefreshAlarmIntent: " + date);

        setAlarmIntent(IntentBuilder.getPendingRefreshIntent(App.getAppContext()), date);
    }

    public void clearRefreshAlarmIntent() {
        PendingIntent pendingIntent = IntentBuilder.getPendingRefreshIntent(App.getAppContext());
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private static void sendBroadcastIntent(Intent intent) {
        App.getAppContext().sendBroadcast(intent);
    }

    public static void sendRefreshBroadcastIntent() {
        sendBroadcastIntent(IntentBuilder.getRefreshIntent(App.getAppContext()));
    }

    public static void sendClearAllNotificationsBroadcastIntent() {
        sendBroadcastIntent(IntentBuilder.getClearAllNotificationsIntent(App.getAppContext()));
    }

    /**
     * Here time is an absolute epoch time in milliseconds. The request code comes from the
     * intent's "requestCode" extra, defaulting to 1, and any alarm already set for the same
     * PendingIntent is cancelled before rescheduling.
     */
    public void resendIntentWithDelay(Intent intent, long time) {
        Log.d("NotificationReceiver", "resendIntentWithDelay: " + new Date(time));
        int intentId = intent.getIntExtra("requestCode", 1);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.getAppContext(), intentId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        alarmManager.cancel(pendingIntent);
        setAlarmIntent(pendingIntent, new Date(time));
    }

    public void refreshDetailActivity(String activityId) {
        Intent intent = new Intent(NotificationReceiver.PENDING_ACTIVITY_REFRESH_INTENT);
        intent.putExtra(NotificationBuilder.ACTIVITY_ID, activityId);
        sendBroadcastIntent(intent);
    }
}
