/*
 * Signs in with a granted subscription and checks the notifications and alarms that
 * NotificationReceiver leaves, using Robolectric's shadow notification and alarm managers. With
 * ReceiverPerBroadcast as a shadow, each broadcast reaches a new receiver. The shown method finds
 * a notification by its text. The alarm method finds a scheduled alarm by its broadcast's action
 * and, optionally, its activity id. The status method reads the task's reminder status for the
 * signed-in client. The first test takes one reminder through tap, boot refresh, refresh alarm,
 * snooze and dismiss in that order, each step starting from what the last one left.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.ReminderStatus;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.ReminderNotificationActivity;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.Notifications.NotificationBuilder;
import com.talrivo.mobile.Core.Notifications.NotificationReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Reminders as Android delivers them to NotificationReceiver: the refresh after sign-in and at
 * boot, the refresh alarm, the reminder's alarm, tapping, snoozing and dismissing a notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReceiverPerBroadcast.class)
public class RemindersTest {
    /** The task whose reminder (stubs/data) is long overdue. */
    private static final String TASK = "Send proposal to Blue Fjord";
    /**
     * The id of TASK's record. Snooze alarms are matched on it as NotificationBuilder.ACTIVITY_ID,
     * and status looks the task up by it.
     */
    private static final String TASK_ID = "11000000-0000-4000-8000-000000000001";

    /**
     * JUnit builds a new instance for each test, so these services are fetched again for every
     * test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /** With ReceiverPerBroadcast the receiver reads Robolectric's clock: it starts at the wall clock's time. */
    @Before
    public void clock() {
        // The alarm offsets below are measured against System.currentTimeMillis, so both clocks
        // must agree.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    private Notification shown(String subject) {
        // The task's subject is matched against the notification's EXTRA_TEXT. String.valueOf
        // turns a missing text into the string "null", which equals no subject.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (subject.contentEquals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n;
            }
        }
        // Returns null while no notification shows the subject, which is what the callers' waits
        // poll on.
        return null;
    }

    /** The alarm whose broadcast has this action and, if given, this activity. */
    private ScheduledAlarm alarm(String action, String activityId) {
        for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            // getSavedIntent gives the broadcast intent wrapped in the alarm's PendingIntent.
            Intent i = shadowOf(a.operation).getSavedIntent();
            // A null activityId matches any alarm with the action. The refresh alarm is looked up
            // this way.
            if (action.equals(i.getAction()) && (activityId == null || activityId.equals(i.getStringExtra(NotificationBuilder.ACTIVITY_ID)))) {
                return a;
            }
        }
        return null;
    }

    private ReminderStatus status() {
        GlobalModel model = Initializer.getInstance().getGlobalModel();
        // The reminder is read for the signed-in client, as getReminder takes the client.
        return model.getEntityManager().find(Task.class, TASK_ID).getReminder(model.getLoggedClient()).getStatus();
    }

    @Test
    public void aReminderIsShownOpenedSnoozedAndDismissed() throws Exception {
        Engine.grantSubscription(AppDriver.SPACE);
        AppDriver.signInToMain(AppDriver.SPACE_NAME);
        // Background sync is turned off before the steps below, whose later waits need no sync
        // running.
        Initializer.getInstance().getGlobalModel().getSyncManager().setIsBackgroundSyncEnabled(false);
        AppDriver.waitUntil("the overdue reminder", () -> shown(TASK) != null);
        Notification reminder = shown(TASK);
        // Being long overdue, the reminder lands in the group for older reminders.
        assertEquals(NotificationBuilder.NOTIFICATION_REMINDER_GROUP_OLDER, reminder.getGroup());

        // Tapping it while the app runs opens the task over the app.
        reminder.contentIntent.send();
        // Sending the content intent only records the started activity. The code takes that intent
        // and builds the activity itself.
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ReminderNotificationActivity> controller = Robolectric.buildActivity(ReminderNotificationActivity.class, tap);
        // Not the task root is the case where the app already runs beneath the opened activity.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        AppDriver.waitUntil("the task", () -> AppDriver.showsText(detail.getWindow().getDecorView(), TASK));
        // Opening the reminder removes its notification.
        assertNull(shown(TASK));

        // Booting refreshes them, shows it again and schedules the next refresh twelve hours on.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppDriver.waitUntil("the reminder again", () -> shown(TASK) != null && alarm(NotificationReceiver.PENDING_REFRESH_INTENT, null) != null);
        ScheduledAlarm refresh = alarm(NotificationReceiver.PENDING_REFRESH_INTENT, null);
        // Twelve hours is 43,200,000 ms. The minute of slack covers the time the refresh took.
        assertEquals(12 * 3600_000L, refresh.triggerAtTime - System.currentTimeMillis(), 60_000L);
        // fireAlarm delivers the refresh broadcast. A new alarm object afterwards, not the fired
        // one, shows that the refresh scheduled the next one.
        shadowOf(alarms).fireAlarm(refresh);
        AppDriver.waitUntil("the next refresh alarm", () -> alarm(NotificationReceiver.PENDING_REFRESH_INTENT, null) != null
                && alarm(NotificationReceiver.PENDING_REFRESH_INTENT, null) != refresh);

        // Snoozing hides it and sets its alarm ten minutes on; the alarm shows it again.
        shown(TASK).actions[1].actionIntent.send();
        // Ten minutes would pass on a device: no sync runs and the database is free (a receiver that finds either
        // busy takes reminders as off).
        AppDriver.waitUntil("the snooze alarm", () -> shown(TASK) == null && alarm(NotificationReceiver.NOTIFICATION_INTENT, TASK_ID) != null
                && !Initializer.getInstance().getGlobalModel().getSyncManager().isSyncRunning() && !LoginActivity.dbDownloadLock.isLocked());
        // The snooze alarm is the notification alarm that carries TASK_ID.
        ScheduledAlarm snoozed = alarm(NotificationReceiver.NOTIFICATION_INTENT, TASK_ID);
        // Ten minutes is 600,000 ms, again with a minute of slack.
        assertEquals(10 * 60_000L, snoozed.triggerAtTime - System.currentTimeMillis(), 60_000L);
        assertEquals(ReminderStatus.Snoozed, status());
        // Firing the snooze alarm must bring the notification back.
        shadowOf(alarms).fireAlarm(snoozed);
        AppDriver.waitUntil("the snoozed reminder", () -> shown(TASK) != null);

        // Dismissing ends it.
        shown(TASK).actions[0].actionIntent.send();
        // The dismiss action is actions[0] and snooze is actions[1].
        AppDriver.waitUntil("the reminder gone", () -> shown(TASK) == null);
        // Once dismissed, the task has no reminder status and no alarm left.
        assertEquals(ReminderStatus.NoReminder, status());
        assertNull(alarm(NotificationReceiver.NOTIFICATION_INTENT, TASK_ID));
    }

    @Test
    public void turningRemindersOffClearsThemAtTheNextRefresh() {
        Engine.grantSubscription(AppDriver.SPACE);
        AppDriver.signInToMain(AppDriver.SPACE_NAME);
        AppDriver.waitUntil("the overdue reminder", () -> shown(TASK) != null);

        // With reminders off, the boot broadcast's refresh clears the shown one.
        Initializer.getInstance().getGlobalModel().getUptimeSettingsRepo().setReminderSettings(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppDriver.waitUntil("the reminder gone", () -> shown(TASK) == null);
        // No refresh alarm stays scheduled while reminders are off.
        assertNull(alarm(NotificationReceiver.PENDING_REFRESH_INTENT, null));
    }

    /** Boot comes as an ordered broadcast: the receiver holds it until its refresh has scheduled the next one. */
    @Test
    public void theBootBroadcastEndsAfterItsRefresh() {
        Engine.grantSubscription(AppDriver.SPACE);
        AppDriver.signInToMain(AppDriver.SPACE_NAME);
        AppDriver.waitUntil("the overdue reminder", () -> shown(TASK) != null);
        // An array lets the anonymous receiver write the flag. null means the result receiver has
        // not run yet.
        Boolean[] refreshed = new Boolean[1];
        // An ordered broadcast's result receiver runs only after the receivers before it have
        // finished. It therefore sees whether the refresh alarm existed when NotificationReceiver
        // let the broadcast go.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed[0] = alarm(NotificationReceiver.PENDING_REFRESH_INTENT, null) != null;
            }
        }, null, 0, null, null);
        // Waits until the result receiver has run; true means the next refresh was already
        // scheduled by then.
        AppDriver.waitUntil("the broadcast ended", () -> refreshed[0] != null);
        assertTrue(refreshed[0]);
    }
}
