/*
 * Builds the explicit intents and PendingIntents for reminders: alarm broadcasts that carry a
 * prebuilt reminder notification, broadcasts for notification buttons and swipes, a tap intent
 * that opens ReminderNotificationActivity, and refresh and clear-all broadcasts. Every intent
 * names its target class and is limited to this app's package, and every PendingIntent is
 * immutable. Alarm and refresh PendingIntents use caller-given or fixed request codes so they can
 * be found again and cancelled. Notification tap and action PendingIntents get a random request
 * code each.
 */
package com.talrivo.mobile.Core.Notifications;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.talrivo.libpipeliner.services.domain.reminder.LiteActivity;
import com.talrivo.mobile.Activities.ReminderNotificationActivity;
import com.talrivo.mobile.Utils.Utility;

public final class IntentBuilder {

    /**
     * Intent for tapping a reminder: the reminder bundle goes under "reminder_data", and the
     * action string, a NotificationAction name, becomes the intent action. A fresh random request
     * code keeps each notification's PendingIntent separate. Android ignores extras when matching
     * PendingIntents, so with a shared code FLAG_UPDATE_CURRENT would overwrite another
     * notification's data.
     */
    public static PendingIntent getReminderNotificationActivityPendingIntent(Context context, Bundle data, String action) {
        Intent intent = new Intent(context, ReminderNotificationActivity.class);

        intent.setPackage(context.getPackageName());
        intent.setAction(action);

        if (data != null)
            intent.putExtra("reminder_data", data);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return PendingIntent.getActivity(context, Math.abs(Utility.random.nextInt()), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, saveRequestOptionsBundle());
    }

    public static PendingIntent getReminderNotificationActionPendingIntent(Context context, Bundle data, String action, NotificationBuilder.NotificationAction notificationAction) {
        Intent intent = new Intent(context, NotificationReceiver.class);

        intent.setPackage(context.getPackageName());
        intent.setAction(action);

        if (data != null) {
            intent.putExtra("reminder_data", data);
            // The action name is attached only when a bundle is given, so a null data bundle
            // yields a broadcast with no NOTIFICATION_ACTION extra.
            intent.putExtra(NotificationBuilder.NOTIFICATION_ACTION, notificationAction.toString());
        }

        return PendingIntent.getBroadcast(context, Math.abs(Utility.random.nextInt()), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent getAlarmPendingIntent(Context context, LiteActivity reminder, int requestCode) {
        return PendingIntent.getBroadcast(context, requestCode, getReminderIntent(context, reminder), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static Intent getReminderIntent(Context context, LiteActivity reminder) {
        Intent intent = new Intent(context, NotificationReceiver.class);

        intent.setPackage(context.getPackageName());
        intent.setAction(NotificationReceiver.NOTIFICATION_INTENT);
        if (reminder == null)
            throw new RuntimeException("Reminder is null");
        if (reminder != null) {

            // The fully built Notification is parcelled into the alarm intent so the receiver can
            // post it without rebuilding it. A missing reminder date is sent as 0.
            intent.putExtra(NotificationBuilder.NOTIFICATION, NotificationBuilder.getReminderNotification(context, reminder));
            intent.putExtra(NotificationBuilder.ACTIVITY_ID, reminder.getActivityId().uuid);
            intent.putExtra(NotificationBuilder.NOTIFICATION_DATE, reminder.getReminderDate() != null ? reminder.getReminderDate().getTime() : 0L);
            intent.putExtra(NotificationBuilder.NOTIFICATION_SUBJECT, reminder.getActivitySubject());
        }

        return intent;
    }

    public static PendingIntent getReminderPendingIntent(Context context, LiteActivity reminder, int requestCode) {
        return getAlarmPendingIntent(context, reminder, requestCode);
    }

    public static PendingIntent getPendingRefreshIntent(Context context) {
        Intent intent = new Intent(context, NotificationReceiver.class);

        intent.setPackage(context.getPackageName());
        intent.setAction(NotificationReceiver.PENDING_REFRESH_INTENT);

        // Fixed request code 0 makes every call resolve to the same PendingIntent, which lets
        // IntentHandler cancel the refresh alarm it set earlier.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static Intent getRefreshIntent(Context context) {
        Intent intent = new Intent(context, NotificationReceiver.class);

        intent.setPackage(context.getPackageName());
        intent.setAction(NotificationReceiver.REFRESH_INTENT);

        return intent;
    }

    public static Intent getClearAllNotificationsIntent(Context context) {
        Intent intent = new Intent(context, NotificationReceiver.class);

        intent.setPackage(context.getPackageName());
        intent.setAction(NotificationReceiver.CLEAR_ALL_NOTIFICATIONS_INTENT);

        return intent;
    }

    /**
     * On Android 14 and later the options explicitly allow the PendingIntent to start an activity
     * from the background; older versions get null options.
     */
    public static Bundle saveRequestOptionsBundle() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                ? ActivityOptions.makeBasic()
                .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                .toBundle()
                : null;
    }
}
