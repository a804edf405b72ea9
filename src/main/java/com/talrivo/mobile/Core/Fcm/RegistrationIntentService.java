/*
 * Runs FCM registration as queued intents on a worker thread and keeps its state in default shared
 * preferences. An intent with no extras deletes the token, the stored topics and the settings. An
 * intent carrying a space client id stores the space settings, replaces the token and calls itself
 * again with the new token. An intent carrying a refresh token subscribes the sync topic and, when
 * enabled, the call topic, and registers the token with the backend. In every case the result is
 * recorded in SENT_TOKEN_TO_SERVER and REGISTRATION_COMPLETE is broadcast locally; the static
 * helpers let the listener check incoming topics against the stored set.
 */
package com.talrivo.mobile.Core.Fcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talrivo.libpipeliner.DomainException;
import com.talrivo.libpipeliner.services.domain.client.FcmTokenData;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.mobile.App;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Utils.Utility;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class RegistrationIntentService extends IntentService {

    /**
     * These extra keys also serve as preference keys: the settings branch writes each received
     * extra under the same name, and the listener reads ARG_SPACE_CLIENT_ID back from preferences.
     */
    public static final String ARG_REFRESH_TOKEN = "refreshToken";
    public static final String ARG_PREV_FCM_TOKEN = "prevFcmToken";
    public static final String ARG_FCM_TOKEN = "fcmToken";
    public static final String ARG_SPACE_NAME = "spaceName";
    public static final String ARG_SPACE_CLIENT_ID = "spaceClientId";
    public static final String ARG_TOKEN_USER_ID = "tokenUserId";
    public static final String ARG_ENABLE_CALL = "ARG_ENABLE_CALL";
    public static final String ARG_ENABLE_INAPP_NOTIF = "ARG_ENABLE_INAPP_NOTIF";


    /**
     * Preference key for the string set of the topics subscribed most recently; isTopicRegistered
     * reads it.
     */
    private static final String ARG_FCM_TOPICS = "fcm.topics";


    public RegistrationIntentService() {
        super("RegIntentService");
    }


    @Override
    protected synchronized void onHandleIntent(Intent intent) {
        final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Read before any branch edits preferences, so the refresh branch acts only if a space was
        // registered earlier; the nested call from the settings branch already sees the client id
        // applied just before it.
        final String spaceClientIdBeforeExtraChecking = mPreferences.getString(ARG_SPACE_CLIENT_ID, null);
        final Bundle extras = intent.getExtras();
        try {
            if (extras == null) {
                //Unregistering tokens.
                Log.d("FCM", "Unregistering token");
                // The token and the topic set are cleared before the settings, which removes the
                // space client id that the refresh branch and the listener depend on.
                clearFCMInstanceID(mPreferences);
                clearSettings(mPreferences);
            } else if (extras != null && extras.getString(ARG_SPACE_CLIENT_ID) != null) {
                //1. Clear token from FCM
                clearFCMInstanceID(mPreferences);
                //2. Set settings
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putString(ARG_SPACE_CLIENT_ID, extras.getString(ARG_SPACE_CLIENT_ID));
                // getInt yields 0 when the extra is missing or is not an int, and the refresh
                // branch then builds the call topic with 0.
                editor.putInt(ARG_TOKEN_USER_ID, extras.getInt(ARG_TOKEN_USER_ID));
                editor.putString(ARG_SPACE_NAME, extras.getString(ARG_SPACE_NAME));
                editor.putBoolean(ARG_ENABLE_CALL, extras.getBoolean(ARG_ENABLE_CALL));
                editor.putBoolean(ARG_ENABLE_INAPP_NOTIF, extras.getBoolean(ARG_ENABLE_INAPP_NOTIF));
                editor.apply();

                // Get new Instance ID token
                String tokenFcm;
                try {
                    // Blocks this worker thread until Firebase issues a token; onHandleIntent runs
                    // off the main thread, so the blocking call can wait here.
                    tokenFcm = Tasks.await(FirebaseMessaging.getInstance().getToken());
                    Log.d("FCM","Success to retrieve token");
                } catch (ExecutionException | InterruptedException e) {
                    Log.d("FCM","Failed to retrieve token");
                    tokenFcm = null;
                }
                // The old token is read before it is overwritten, and later both tokens go to
                // registerFcmToken; if fetching failed, the stored token becomes null.
                editor.putString(ARG_PREV_FCM_TOKEN, mPreferences.getString(ARG_FCM_TOKEN, null));
                editor.putString(ARG_FCM_TOKEN, tokenFcm);
                editor.apply();

                if (tokenFcm != null) {
                    final Intent i = new Intent(this, RegistrationIntentService.class);
                    i.putExtra(RegistrationIntentService.ARG_REFRESH_TOKEN, tokenFcm);
                    // Runs the next step on the same thread instead of queueing it; synchronized
                    // is reentrant, so the nested call runs the refresh branch at once and sends
                    // its own completion broadcast before this one.
                    onHandleIntent(i);
                }
            } else if (extras != null && extras.getString(ARG_REFRESH_TOKEN) != null && spaceClientIdBeforeExtraChecking != null) {
                //subscribing to topics.
                Log.d("FCM", "Setuping token");

                // Keep the stored token in step with the refreshed one, remembering the old one.
                final String refreshToken = extras.getString(ARG_REFRESH_TOKEN);
                final String storedToken = mPreferences.getString(ARG_FCM_TOKEN, null);
                // Comparing first keeps ARG_PREV_FCM_TOKEN intact when the same token comes back,
                // as it does from the nested call above.
                if (!refreshToken.equals(storedToken)) {
                    mPreferences.edit()
                            .putString(ARG_PREV_FCM_TOKEN, storedToken)
                            .putString(ARG_FCM_TOKEN, refreshToken)
                            .apply();
                }

                int tokenUserId = mPreferences.getInt(ARG_TOKEN_USER_ID, 0);
                String spaceName = mPreferences.getString(ARG_SPACE_NAME, "");
                boolean enableCall = mPreferences.getBoolean(ARG_ENABLE_CALL, false);

                // generate authorized FCM topics
                HashSet<String> newTopics = new HashSet<>(3);

                // one topic for sync
                newTopics.add(FcmUtils.getSyncIdentificator(spaceName));

                //second for call, if it is enabled
                if (enableCall && Utility.hasPhoneGsmSupport()) {
                    // The call topic is added only on devices with GSM telephony and when the
                    // stored call switch is on; otherwise only the sync topic is subscribed.
                    newTopics.add(FcmUtils.getCallIdentificator(tokenUserId));

                    TokenManagerInterface tm = Initializer.getInstance().getGlobalModel().getTokenManager();
                    // The backend receives the current and previous tokens only on this call path
                    // and only while a token is held; a failed registration is logged and topic
                    // subscription still goes ahead.
                    if (tm.hasToken()) {
                        try {
                            tm.registerFcmToken(
                                    new FcmTokenData(
                                            mPreferences.getString(ARG_FCM_TOKEN, ""),
                                            "",
                                            mPreferences.getString(ARG_PREV_FCM_TOKEN,""),
                                            "Android")
                            );
                            Log.i("FCM", "New FCM token registerd");
                        } catch (RemoteLoadException | DomainException e) {
                            Log.e("FCM", "Cannot register FCM token: " + e);
                        }
                    }
                }
                // The stored set is replaced as a whole, so after this only the topics of this run
                // match in isTopicRegistered.
                subscribeTopics(mPreferences, newTopics);
            }
            // This line is also reached when the extras match no branch, such as a refresh token
            // with no stored space, so the flag is then set to true without any subscription.
            mPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (Exception e) {
            Log.d("FCM", "Failed to complete token refresh", e);
            mPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }
        // Notify UI that registration has completed.
        Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Remove stored ARG_FCM_TOPICS and delete the FCM token
     */
    public static void clearFCMInstanceID(SharedPreferences pref) throws Exception {
        Log.d("FCM", "Removing token");
        // commit writes synchronously, so the listener stops accepting pushes for the old topics
        // before the token deletion is awaited; a failed deletion is only logged.
        pref.edit().remove(ARG_FCM_TOPICS).commit();

        try {
            Tasks.await(FirebaseMessaging.getInstance().deleteToken());
            Log.d("FCM","Success delete token");
        } catch (Exception e) {
            Log.d("FCM","Failed delete token");
        }
    }

    private static void clearSettings(SharedPreferences mPreferences) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove(ARG_SPACE_CLIENT_ID);
        editor.remove(ARG_TOKEN_USER_ID);
        editor.remove(ARG_SPACE_NAME);
        editor.remove(ARG_ENABLE_CALL);
        editor.remove(ARG_ENABLE_INAPP_NOTIF);
        // Removes all five setting keys written by the settings branch; the two token keys stay.
        editor.commit();
    }

    /**
     * Subscribe topics to FCM and store them as registered topics.
     *
     * @param topics lits of topics
     */
    private static void subscribeTopics(final SharedPreferences mPreferences, final Set<String> topics) {
        for (final String topic : topics) {
            try {
                // Each subscription is awaited in turn; a failed one is logged and the loop goes
                // on, and the whole set is stored either way.
                Tasks.await(FirebaseMessaging.getInstance().subscribeToTopic(topic));
                Log.d("FCM","Success subscribeTo: " + String.valueOf(topic));
            } catch (Exception e) {
                Log.d("FCM","Failed subscribeTo: "+ String.valueOf(topic));
            }
        }
        mPreferences.edit().putStringSet(ARG_FCM_TOPICS, topics).commit();
    }

    /**
     * Get FCM registered topics
     *
     * @return set of registered topics
     */
    private static Set<String> getRegisteredTopics() {
        // Returns an empty set when nothing has been stored yet, so every topic is then reported
        // as unregistered.
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getStringSet(ARG_FCM_TOPICS, new HashSet<>(0));
    }

    /**
     * Checks if the topic is registered to current installation.
     *
     * @param topic topic to be checked
     * @return true if registered, false overwise
     */
    public static boolean isTopicRegistered(String topic) {
        if (topic == null) return false;

        // The prefix /topics/ is 8 characters long, so /topics/acme is looked up as acme.
        return getRegisteredTopics().contains(topic.startsWith("/topics/") ? topic.substring(8) : topic);
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't and isActivity is set, show an error notification.
     */
    public static boolean checkPlayServices(final Context ctx, final boolean isActivity) {
        final GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        final int status = api.isGooglePlayServicesAvailable(ctx);
        if (status != ConnectionResult.SUCCESS) {
            if (isActivity) {
                api.showErrorNotification(ctx, status);
            }
            return false;
        }
        return true;
    }
}
