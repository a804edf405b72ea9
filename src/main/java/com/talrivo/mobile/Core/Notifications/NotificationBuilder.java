/*
 * Creates the Android notifications for reminders: one per reminder, and one summary per reminder
 * group that stacks them. Both kinds post on the "REMINDERS_CHANNEL_ID" channel. They get their
 * tap, button and delete PendingIntents from IntentBuilder, passing a bundle that identifies the
 * reminder or group plus a NotificationAction name sent as an extra to NotificationReceiver. The
 * group title comes from comparing the group key with the today key, and any other key gets the
 * older-group title.
 */
package com.talrivo.mobile.Core.Notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.talrivo.libpipeliner.services.domain.reminder.LiteActivity;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.ExtensionsKt;
import com.talrivo.mobile.Utils.GetLang;

/**
 * Every reminder notification is put into a group.
 */
public final class NotificationBuilder {

    /**
     * Each action travels as its enum name string, either in the NOTIFICATION_ACTION extra or as
     * the tap intent's action, so renaming a constant changes the string that is sent.
     */
    public enum NotificationAction {
        OpenDetail,
        Dismiss,
        Snooze,
        Delete,
        OpenAppAndSync,
        DeleteGroup
    }

    // key words for intent action
    public static final String ACTIVITY_ID = "activity_id";
    public static final String GROUP_ID = "group_id";
    public static final String NOTIFICATION_DATE = "notification_date";
    public static final String NOTIFICATION_SUBJECT = "notification_subject";
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String NOTIFICATION_ACTION = "notification_action";
    public static final String NOTIFICATION = "notification";


    /**
     * These group keys drive NotificationCompat grouping. NotificationHandler also uses them as
     * the tag under which each group summary is posted and cancelled.
     */
    public static final String NOTIFICATION_REMINDER_GROUP_TODAY = "reminder_group_today";
    public static final String NOTIFICATION_REMINDER_GROUP_OLDER = "reminder_group_older";

    /**
     * Builds the summary for a group. It is not auto-cancelled, and swiping it away sends a
     * DeleteGroup broadcast whose bundle holds only GROUP_ID, with no activity id.
     */
    public static Notification getGroupedReminderNotification(Context context, String groupKey) {

        Bundle data = new Bundle();
        String notificationGroupTitle;
        if (groupKey.compareTo(NOTIFICATION_REMINDER_GROUP_TODAY) == 0) {
            notificationGroupTitle = GetLang.strById(R.string.lng_reminder_group_today);
        } else {
            notificationGroupTitle = GetLang.strById(R.string.lng_reminder_group_older);
        }

        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "REMINDERS_CHANNEL_ID")
                .setContentTitle(GetLang.strById(R.string.app_name))
                .setSmallIcon(R.drawable.icon_reminder_taskbar)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setStyle(new NotificationCompat.InboxStyle()
                        .setBigContentTitle(notificationGroupTitle)
                        .setSummaryText(notificationGroupTitle))
                .setAutoCancel(false)
                .setGroup(groupKey)
                .setGroupSummary(true);

        data.putString(GROUP_ID, groupKey);

        PendingIntent pendingActionIntent = IntentBuilder.getReminderNotificationActionPendingIntent(context, data, NotificationReceiver.NOTIFICATION_ACTION_INTENT, NotificationBuilder.NotificationAction.DeleteGroup);

        nb.setDeleteIntent(pendingActionIntent);

        return nb.build();
    }

    /**
     * Builds one reminder's notification. The same data bundle, holding the activity id and
     * activity type value, is shared by the tap intent and the Dismiss, Snooze and Delete intents.
     * These differ only in the NotificationAction name, and each gets its own random request code.
     */
    public static Notification getReminderNotification(Context context, LiteActivity reminder) {

        Bundle data = new Bundle();

        data.putString(ACTIVITY_ID, reminder.getActivityId().uuid);
        data.putInt(ACTIVITY_TYPE, reminder.getActivityType().getValue());

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String groupKey = ExtensionsKt.groupId(reminder);
        String notificationGroupTitle;
        if (groupKey.compareTo(NOTIFICATION_REMINDER_GROUP_TODAY) == 0) {
            notificationGroupTitle = GetLang.strById(R.string.lng_reminder_group_today);
        } else {
            notificationGroupTitle = GetLang.strById(R.string.lng_reminder_group_older);
        }

        // PRIORITY_MAX only takes effect before Android 8; from then on the channel's importance
        // governs how the notification appears. The subtext shows the group title picked above.
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "REMINDERS_CHANNEL_ID")
                .setContentTitle(GetLang.strById(R.string.app_name))
                .setContentText(reminder.getActivitySubject())
                .setSmallIcon(R.drawable.icon_reminder_taskbar)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setSubText(notificationGroupTitle)
                .setSound(defaultSoundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setGroup(groupKey)
                .setGroupSummary(false);

        // Tapping opens ReminderNotificationActivity with the action "OpenDetail", and
        // setAutoCancel(true) removes the notification on tap.
        nb.setContentIntent(
                IntentBuilder.getReminderNotificationActivityPendingIntent(
                        context,
                        data,
                        NotificationAction.OpenDetail.toString()));

        nb.addAction(buildAction(context, data, GetLang.strById(R.string.lng_reminder_notif_action_dismiss), NotificationReceiver.NOTIFICATION_ACTION_INTENT, NotificationAction.Dismiss));

        nb.addAction(buildAction(context, data, GetLang.strById(R.string.lng_reminder_notif_action_snooze), NotificationReceiver.NOTIFICATION_ACTION_INTENT, NotificationAction.Snooze));

        PendingIntent pendingActionIntent = IntentBuilder.getReminderNotificationActionPendingIntent(context, data, NotificationReceiver.NOTIFICATION_ACTION_INTENT, NotificationAction.Delete);

        // Swiping the reminder away broadcasts the Delete action to NotificationReceiver.
        nb.setDeleteIntent(pendingActionIntent);

        return nb.build();
    }

    /**
     * Wraps an action broadcast in a notification button; icon resource 0 means the button has no
     * icon.
     */
    private static NotificationCompat.Action buildAction(Context context, Bundle data, String actionTitle, String actionIntent, NotificationAction notificationAction) {
        PendingIntent dismissNotificationIntent = IntentBuilder.getReminderNotificationActionPendingIntent(context, data, actionIntent, notificationAction);

        return new NotificationCompat.Action.Builder(0, actionTitle, dismissNotificationIntent).build();
    }
}
