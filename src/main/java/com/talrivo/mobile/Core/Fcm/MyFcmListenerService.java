/*
 * Receives Firebase pushes and token refreshes for the app. A new token is handed to
 * RegistrationIntentService, which subscribes the topics again. Each incoming message is first
 * checked against the topic set that service stored in shared preferences; if its sender or its
 * topic field is registered, the method field picks the path. Sync pushes that carry a revision
 * for the stored space client id trigger the sync manager. Call pushes that pass CallRequirements
 * become a high-priority notification that opens CallNotificationActivity.
 */
package com.talrivo.mobile.Core.Fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talrivo.mobile.Activities.CallNotificationActivity;
import com.talrivo.mobile.Core.Calling.CallRequirements;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.Notifications.IntentBuilder;
import com.talrivo.mobile.Core.Sync.Sync;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFcmListenerService extends FirebaseMessagingService {
    private static final String CALL_METHOD = "call_service_notif";
    private static final String SYNC_SERVICE_METHOD = "sync_service_notif";
    private static final String SYNC_SERVICE_INAPP_METHOD = "sync_service_notif_inapp";
    private static final String NOTIFICATION_CALLING_GROUP = "CALL";

    /**
     * Copies each data entry as a string extra, so the payload can travel inside intents and be
     * read by the Bundle-based checks.
     */
    private Bundle mapToBundle(Map<String, String> in) {
        Bundle ret = new Bundle();
        for (Map.Entry<String, String> entry : in.entrySet()) {
            ret.putString(entry.getKey(), entry.getValue());
        }
        return ret;
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        final Intent i = new Intent(this, RegistrationIntentService.class);
        Log.d("FCM", "onNewToken");
        // The service's refresh branch subscribes topics only if a space client id is already
        // stored; otherwise the token is not acted on.
        i.putExtra(RegistrationIntentService.ARG_REFRESH_TOKEN, token);
        try {
            // startService can throw IllegalStateException when the app may not start services
            // from the background; the refresh is then dropped.
            startService(i);
        } catch (IllegalStateException ise) {
            //no need to log.
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage rm) {
        String from = rm.getFrom();
        Bundle data = mapToBundle(rm.getData());
        // Topic names may arrive with a /topics/ prefix; isTopicRegistered strips it before
        // looking them up.
        if (RegistrationIntentService.isTopicRegistered(from) || RegistrationIntentService.isTopicRegistered(data.getString("topic"))) {
            String method = data.getString("method", "");
            switch (method) {
                case SYNC_SERVICE_METHOD:
                case SYNC_SERVICE_INAPP_METHOD:
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    final String spaceClientId = prefs.getString(RegistrationIntentService.ARG_SPACE_CLIENT_ID, null);
                    // The push counts only if its revision JSON names the space client id saved
                    // during registration, so pushes for another space are ignored; the in-app
                    // variant passes this check but nothing further is done with it.
                    if (spaceClientId != null && getRevisionForId(data, spaceClientId) != null) {
                        if (method.equals(SYNC_SERVICE_METHOD)) {
                            processSyncNotification(from);
                        }
                    }
                    break;
                case CALL_METHOD:
                    processCallNotification(data);
                    break;
            }
        } else {
            Log.d("FCM", "topic " + from + " is not registered");
        }
    }

    /**
     * Reads the revision extra as a JSON object and returns the integer stored under id; for
     * example {"c1":"12"} with id c1 gives 12. A missing or malformed revision, an absent key or a
     * non-integer value all yield null.
     */
    private static Integer getRevisionForId(Bundle data, String id) {
        try {
            return Integer.parseInt(new JSONObject(data.getString("revision", "")).get(id).toString());
        } catch (JSONException | NumberFormatException ignored) {
            return null;
        }
    }

    private void processSyncNotification(String from) {
        Logger.clsLog("sync service notification");
        Log.d("FCM", "received sync notification");
        Sync sync = Initializer.getInstance().getGlobalModel().getSyncManager();
        // The sync manager may not exist yet, in which case the push is dropped.
        if (sync != null) {
            sync.messageReceived(from);
        }
    }

    private void processCallNotification(Bundle data) {
        // Calls whose data fails CallRequirements.bundleIsOk are dropped silently; errors while
        // posting are logged and swallowed.
        if (CallRequirements.bundleIsOk(data)) {
            Log.d("FCM", "received call notification");
            try {
                sendNotification(data);
            } catch (Exception e) {
                Logger.log(this, e);
            }
        }
    }

    /**
     * A time-based request code gives each call notification its own PendingIntent, so each
     * notification keeps the extras of its own call.
     */
    private PendingIntent getPendingIntent(final Bundle data, final String action) {
        final Intent clickIntent = new Intent(this, CallNotificationActivity.class);
        clickIntent.setAction(action);
        clickIntent.putExtra("callData", data);
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_UPDATE_CURRENT replaces extras only on a PendingIntent with the same request code,
        // and here the request code is the current time cast to int.
        return PendingIntent.getActivity(this, (int) System.currentTimeMillis(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
                IntentBuilder.saveRequestOptionsBundle());
    }

    private void sendNotification(Bundle data) {
        String entityName = data.getString("entity_name");
        String callTo = GetLang.strById(R.string.lng_call_notification_call_to);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "CALLING_CHANNEL_ID")
                        .setSmallIcon(R.drawable.icon_message_item)
                        .setContentTitle(GetLang.strById(R.string.app_name))
                        .setContentText(String.format(callTo, entityName))
                        .setAutoCancel(true)
                        .setGroup(NOTIFICATION_CALLING_GROUP)
                        .setSound(defaultSoundUri)
                        .setContentIntent(getPendingIntent(data, "Click"))
                        .setPriority(NotificationCompat.PRIORITY_MAX);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //Need to make every call notification unique
        String id = String.valueOf(System.currentTimeMillis());

        // notify keys a notification by tag and id, so with the id fixed at 0 the millisecond tag
        // keeps earlier call notifications from being replaced.
        notificationManager.notify(id, 0, notificationBuilder.build());
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl =
                pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired; the lock is
        // released at once, so its only role is to wake the device.
        wl.acquire();
        wl.release();
    }
}
