/*
 * Drives the app's call logging through Robolectric. phoneCanCall registers a dialer and grants
 * the phone permissions, and every test calls it first. For outgoing calls, call taps the detail's
 * call button and returns the captured dial intent, and the test then feeds a result back to the
 * detail as the phone app would. For incoming calls, phoneState sends phone-state broadcasts, and
 * openOverTheApp builds the prompt screen the app starts. formOpened and formTask drain the
 * application's queue of started activities to find the task form and load its task from the
 * repository.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.IncomingCallActivity;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.CommonTaskLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Calls: the detail's call button dials through the phone app; a finished outgoing or answered incoming call is logged as a task. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class CallsTest {
    /**
     * JUnit runs this after each test, including a failed one, so every test ends with AppDriver's
     * cleanup.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** The phone has a dialer; the app may place calls. */
    static void phoneCanCall() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // A dialer component is added to the shadow package manager so that an ACTION_CALL intent
        // with a tel: URI resolves to an activity.
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Call");
        shadowOf(pm).addActivityIfNotPresent(dialer);
        IntentFilter call = new IntentFilter(Intent.ACTION_CALL);
        call.addDataScheme("tel");
        // Implicit intents only match filters carrying CATEGORY_DEFAULT, so without it the call
        // intent would not resolve to the dialer.
        call.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(dialer, call);
        // CALL_PHONE is the platform permission for placing a call and READ_PHONE_STATE for
        // phone-state broadcasts; both are granted because the tests dial and listen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Opens the account's detail and taps its call button: returns the dial intent. */
    static ShadowActivity.IntentForResult call(EntityDetailActivity detail) {
        // The tap waits until the bottom menu holding the call button is shown.
        AppDriver.waitUntil("the call button", () -> detail.findViewById(R.id.detailBottomMenu).isShown());
        AppDriver.click(detail.getWindow().getDecorView(), R.id.callButton);
        // The app is expected to start the dialer for a result; this returns null if nothing was
        // started that way, and the caller's asserts would then fail on null.
        return shadowOf(detail).getNextStartedActivityForResult();
    }

    @Test
    public void aFinishedCallIsLoggedAsACompletedCallTask() {
        phoneCanCall();
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_account_default, AccountPreviewFragment.class, "Blue Fjord Logistics");
        ShadowActivity.IntentForResult dial = call(detail);
        assertEquals(Intent.ACTION_CALL, dial.intent.getAction());
        // The account's number is dialed as a tel: URI whose scheme-specific part is the bare
        // number, with no spaces.
        assertEquals("+4722001001", dial.intent.getData().getSchemeSpecificPart());

        // The call ends: the phone app returns to the app, which asks whether to log it.
        shadowOf(detail).receiveResult(dial.intent, Activity.RESULT_OK, null);
        // Runs the main looper so the app's result handling can show its prompt before a button is
        // clicked.
        AppDriver.idle();
        // button1 is the dialog's positive button; choosing it makes the app open the task form
        // that formTask reads.
        AppDriver.clickDialogButton(android.R.id.button1);
        Task call = formTask();
        assertEquals("Call with Blue Fjord Logistics", call.getSubject());
        // The assertion needs a task type named "Call" to exist in the space.
        assertEquals("Call", call.getTaskType().getName());
    }

    @Test
    public void decliningTheLogPromptCreatesNoTask() {
        phoneCanCall();
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_account_default, AccountPreviewFragment.class, "Blue Fjord Logistics");
        ShadowActivity.IntentForResult dial = call(detail);
        shadowOf(detail).receiveResult(dial.intent, Activity.RESULT_OK, null);
        AppDriver.idle();
        // button2 is the dialog's negative button.
        AppDriver.clickDialogButton(android.R.id.button2);
        AppDriver.idle();
        // Drains every activity started so far, since getNextStartedActivity removes each intent
        // it returns; none may be the edit form.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(EditableFormActivity.class.getName()));
        }
        // The prompt must also be gone after the choice.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits for the app to open its edit form and returns the form's intent (the form itself is left unbuilt). */
    static Intent formOpened() {
        // A one-element array lets the lambda store the intent it finds, because a lambda can only
        // read effectively final locals.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("the edit form opened", () -> {
            // Each poll takes one intent off the queue, so intents for other screens are consumed
            // and dropped; once a match is stored it stays, and later polls return true.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(EditableFormActivity.class.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The task whose edit form the app opened. */
    static Task formTask() {
        // The form gets its ScreenParams as a serializable extra; its entity id names the task the
        // form edits, which is then read back from the repository.
        ScreenParams params = (ScreenParams) formOpened().getSerializableExtra(ScreenParams.SCREEN_PARAMS);
        return Initializer.getInstance().getEntityRepository().findById(params.getEntityID(), Task.class);
    }

    /** A phone-state broadcast, as the phone sends it. */
    static void phoneState(String state, String number) {
        // The broadcast carries only the state unless a number is given, as with the off-hook and
        // idle states in the tests.
        Intent broadcast = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) {
            broadcast.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        // The idle after sendBroadcast runs the main looper, so receivers have handled one state
        // before the next is sent.
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        AppDriver.idle();
    }

    /** Waits for the app to start an activity of class c and creates it on top of the app's task, as the system does. */
    static <T extends Activity> T openOverTheApp(Class<T> c) {
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(c.getSimpleName() + " started", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(c, next[0]);
        // Set before setup so the flag already holds through the activity's create, start and
        // resume.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        AppDriver.idle();
        return controller.get();
    }

    @Test
    public void anAnsweredIncomingCallFromAnAccountIsLoggedAsACallTask() {
        phoneCanCall();
        ListsTest.openMain();
        // The ringing number has spaces, yet the test expects a match to the account whose number
        // is dialed as +4722001001 in the first test.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+47 22 00 10 01");
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        // Moves the main looper's clock 65 seconds between answer and hang-up; the description
        // expects 0, 1 and 5, as 65 seconds is 1 minute and 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        // Robolectric does not create started activities, so the prompt's intent is found and the
        // screen is built here.
        openOverTheApp(IncomingCallActivity.class);
        AppDriver.clickDialogButton(android.R.id.button1);
        Task call = formTask();
        assertEquals("Call with Blue Fjord Logistics", call.getSubject());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lng_logger_call_lasted, 0, 1, 5), call.getDescription());
    }

    @Test
    public void aMissedCallOrAnUnknownCallerIsNotLogged() {
        phoneCanCall();
        ListsTest.openMain();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+47 22 00 10 01");
        // Ringing straight to idle, with no off-hook, is a missed call from a known number; the
        // second call is answered but its number is expected to match no record.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+1 555 0100");
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The check waits until CommonTaskLoader reports nothing loading, so a prompt started late
        // by a lookup would still be caught.
        AppDriver.waitUntil("the lookups done", () -> !CommonTaskLoader.isLoading());
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(IncomingCallActivity.class.getName()));
        }
    }
}
