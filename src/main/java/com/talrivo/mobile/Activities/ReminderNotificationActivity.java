/*
 * Notification activity for reminders. Its ProcessIntent reads the reminder_data bundle, checks
 * the activity id and type, marks the stored notification as consumed, logs an analytics view and
 * opens the Appointment or Task detail through WindowHelper.openEntityDetailFromIDClearTop.
 */
package com.talrivo.mobile.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talrivo.libpipeliner.constants.DisplayableItemType;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Core.Notifications.NotificationHandler;
import com.talrivo.mobile.Core.Notifications.NotificationStorage;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.Logger;

public class ReminderNotificationActivity extends NotificationActivity {

    /**
     * Same key that MainActivityJava uses when forwarding reminder extras.
     */
    public static final String REMINDER_DATA = "reminder_data";

    @Override
    public NotificationActivity.ProcessIntent getProcessIntentInstance() {
        return new ReminderProcessIntent();
    }

    @Override
    public String getBundleKey() {
        return REMINDER_DATA;
    }

    public class ReminderProcessIntent extends NotificationActivity.ProcessIntent {

        @Override
        public boolean processIntent(BaseActivity activity, Intent intent) {
            Bundle reminderBundle = intent.getExtras() != null ? intent.getExtras().getBundle(REMINDER_DATA) : null;
            if (reminderBundle == null) {
                Log.d("*", "ReminderNotificationActivity > " + "bundle is null");
                return false;
            }

            Log.d("*", "ReminderNotificationActivity " + reminderBundle.getString("activity_id") + ", " + reminderBundle.getInt("activity_type"));

            String activityId = reminderBundle.getString("activity_id");
            if (TextUtils.isEmpty(activityId)) {
                Logger.log(activity, new Throwable("ReminderNotificationActivity : No activity ID"));
                return false;
            }
            Class classType;
            // Only the Appointment and Task type values map to a class; any other value is logged
            // and rejected.
            if (reminderBundle.getInt("activity_type") == DisplayableItemType.Appointment.getValue()) {
                classType = Appointment.class;
            } else if (reminderBundle.getInt("activity_type") == DisplayableItemType.Task.getValue()) {
                classType = Task.class;
            } else {
                Logger.log(activity, new Throwable("ReminderNotificationActivity : Bad Activity type"));
                return false;
            }
            // Failures while consuming, logging or opening are logged rather than rethrown, so the
            // caller still sees true.
            try {
                new NotificationHandler(new NotificationStorage()).setNotificationAsConsumed(activityId);

                Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.Notifications, AnalyticsProperties.ScreenType.Reminder);
                WindowHelper.openEntityDetailFromIDClearTop(activity, classType, activityId);
            } catch (Exception e) {
                Logger.log(activity, e);
            }
            return true;
        }
    }
}
