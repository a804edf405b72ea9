/*
 * Robolectric tests of push messages. signInAndRegister signs in with Play services marked
 * installed. It catches the registration service intent the app starts, runs
 * RegistrationIntentService on it by hand, and waits until the call topic for user 1001 is
 * registered. push wraps a Bundle in a RemoteMessage, hands it to a fresh MyFcmListenerService,
 * and then calls AppDriver.idle. Results are read from the shadow NotificationManager, from the
 * intent a call notification carries, or from the entity store.
 * ShadowGoogleApiAvailability.installed is static, so cleanup clears it after each test.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.engine.ShadowGoogleApiAvailability;
import com.talrivo.mobile.Activities.CallNotificationActivity;
import com.talrivo.mobile.Core.Fcm.FcmUtils;
import com.talrivo.mobile.Core.Fcm.MyFcmListenerService;
import com.talrivo.mobile.Core.Fcm.RegistrationIntentService;
import com.talrivo.mobile.Core.Initializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.stream.Collectors;

/** Push messages: the app registers its topics, and a call request pushed to it rings and dials the record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class PushTest {
    /**
     * Used only to build a topic that was never registered, by appending "other".
     */
    private static final String CALL_TOPIC = "call_andr_";

    @After
    public void cleanup() {
        // The flag is static, so it is reset here; otherwise it would carry into the next test.
        ShadowGoogleApiAvailability.installed = false;
        AppDriver.cleanup();
    }

    /** Signs in on a phone with Play services and runs the registration the app starts, as Android would. */
    static void signInAndRegister() {
        ShadowGoogleApiAvailability.installed = true;
        CallsTest.phoneCanCall();
        ListsTest.openMain();
        // A one-element array lets the lambda keep the intent it finds. Each poll takes one
        // started service, and only the one carrying the space client id extra is kept.
        Intent[] registration = new Intent[1];
        AppDriver.waitUntil("the push registration started", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (i != null && i.hasExtra(RegistrationIntentService.ARG_SPACE_CLIENT_ID)) {
                registration[0] = i;
            }
            return registration[0] != null;
        });
        // Robolectric records started services without running them, so the caught intent is fed
        // to a built service's onStartCommand, with start id 1.
        Robolectric.buildService(RegistrationIntentService.class, registration[0]).create().startCommand(0, 1);
        AppDriver.waitUntil("the call topic registered", () -> RegistrationIntentService.isTopicRegistered(FcmUtils.getCallIdentificator(1001)));
    }

    static void push(Bundle message) {
        // setupService creates a new listener service for every message.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(message));
        AppDriver.idle();
    }

    static Bundle callRequest() {
        Bundle m = new Bundle();
        // The sender is the call topic registered for user 1001, and user_id matches it. The
        // negative test shows that dropping entity_id, or sending from another topic, keeps the
        // notification from showing.
        m.putString("from", "/topics/" + FcmUtils.getCallIdentificator(1001));
        m.putString("method", "call_service_notif");
        m.putString("phone_number", "+47 22 00 10 01");
        m.putString("team_space_id", "1");
        m.putString("user_id", "1001");
        m.putString("entity_type", "Account");
        m.putString("entity_name", "Blue Fjord Logistics");
        m.putString("entity_id", "a1000000-0000-4000-8000-000000000001");
        return m;
    }

    /** The call notifications showing. */
    static List<Notification> calls() {
        // Only notifications in group "CALL" are kept, so other notifications the app posts do not
        // change the counts.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().stream().filter(n -> "CALL".equals(n.getGroup())).collect(Collectors.toList());
    }

    @Test
    public void aCallRequestRingsAndItsNotificationDialsTheRecord() {
        signInAndRegister();
        push(callRequest());

        // get(0) throws if no call notification was posted, which fails the test.
        Notification ring = calls().get(0);
        assertTrue(shadowOf(ring).getContentText().toString().contains("Blue Fjord Logistics"));
        // The notification's PendingIntent is unwrapped to its saved Intent. That Intent launches
        // CallNotificationActivity directly, as a tap would.
        Intent tap = shadowOf(ring.contentIntent).getSavedIntent();
        ActivityController<CallNotificationActivity> opened = Robolectric.buildActivity(CallNotificationActivity.class, tap);
        // The activity is marked as not being the task root before setup runs; the dial is then
        // read as an activity started for result.
        shadowOf(opened.get()).setIsTaskRoot(false);
        opened.setup();
        AppDriver.idle();
        ShadowActivity.IntentForResult dial = shadowOf(opened.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CALL, dial.intent.getAction());
        // The dialled number is the pushed "+47 22 00 10 01" with its spaces removed:
        // "+4722001001".
        assertEquals("+4722001001", dial.intent.getData().getSchemeSpecificPart());
    }

    @Test
    public void onlyCompleteCallRequestsFromRegisteredTopicsRing() {
        signInAndRegister();

        Bundle otherTopic = callRequest();
        otherTopic.putString("from", "/topics/" + CALL_TOPIC + "other");
        push(otherTopic);
        Bundle incomplete = callRequest();
        incomplete.remove("entity_id");
        push(incomplete);
        assertEquals(0, calls().size());
    }

    @Test
    public void aSyncPushForThisSpaceTakesTheServersChanges() {
        signInAndRegister();
        String greywater = "a1000000-0000-4000-8000-000000000003";
        // The server changes the city of this account. The sync push comes from the space's topic
        // and carries this device's client id, read from default preferences, in its revision
        // JSON, for example {"<clientId>": 42}.
        Engine.serverChange(AppDriver.SPACE, greywater, "city", "Manchester");
        String clientId = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(RegistrationIntentService.ARG_SPACE_CLIENT_ID, null);
        Bundle sync = new Bundle();
        sync.putString("from", "/topics/" + AppDriver.SPACE);
        sync.putString("method", "sync_service_notif");
        sync.putString("revision", "{\"" + clientId + "\": 42}");
        push(sync);
        // Polled from the local entity manager until the pushed sync has brought the server's city
        // in.
        AppDriver.waitUntil("the server's change here", () -> "Manchester".equals(
                ((Account) Initializer.getInstance().getGlobalModel().getEntityManager().find("Account", greywater)).getCity()));
    }
}
