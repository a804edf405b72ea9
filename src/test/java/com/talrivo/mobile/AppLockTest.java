/*
 * Each test signs in through AppDriver, sets a PIN through the drawer, settings and preferences
 * screens, then mimics leaving the app and returning to MainActivity and expects the app to start
 * LoginActivity as a lock. The right PIN or a fingerprint must finish that lock, while a wrong PIN
 * or a differing confirmation must show the error view and keep it open. Lock fragments are found
 * by a recursive search through nested fragment managers, polled with AppDriver.waitUntil. The
 * subscription is granted before sign-in, and the fingerprint sensor is configured before it too.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Settings.Setting;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;
import com.talrivo.mobile.Fragments.Login.UnlockFragments.LockFragment;
import com.talrivo.mobile.Fragments.Login.UnlockFragments.MainLockFragment;
import com.talrivo.mobile.Fragments.Login.UnlockFragments.SetupConfirmLockFragment;
import com.talrivo.mobile.Fragments.Login.UnlockFragments.SetupLockFragment;
import com.talrivo.mobile.Fragments.Settings.PreferencesSettingsFragment;
import com.talrivo.mobile.Fragments.Settings.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/**
 * App lock: a PIN set in the preferences locks the app when it returns from the background; a
 * fingerprint (Robolectric's fingerprint service) unlocks it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockTest {
    @After
    public void cleanup() {
        // Runs even after a failed test, so a crash recorded from an app thread still fails it and
        // the next test starts with fresh session singletons and a zero loader count.
        AppDriver.cleanup();
    }

    /** The lock fragment of class c, shown in the activity or inside another fragment. */
    private static <T extends Fragment> T lockScreen(FragmentActivity activity, Class<T> c) {
        // A one-element array, because the lambda can only capture effectively final locals; the
        // condition stores its match here for the return below.
        Object[] found = new Object[1];
        // The assignment keeps the latest search result, and waitUntil returns only once it is
        // non-null, so the cast below never gets null; without a match the wait fails after 30 s.
        AppDriver.waitUntil(c.getSimpleName(), () -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), c)) != null);
        return c.cast(found[0]);
    }

    /**
     * Depth-first: the children of each fragment are searched before the fragment itself, and the
     * first match wins.
     */
    private static Fragment find(Iterable<Fragment> fragments, Class<?> c) {
        for (Fragment f : fragments) {
            // Only added fragments are descended into, because AndroidX throws
            // IllegalStateException from getChildFragmentManager on a fragment not attached to a
            // host.
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), c) : null;
            if (inner != null) {
                return inner;
            }
            // An exact class match, so a subclass of c is not returned; being resumed with a view
            // rules out fragments still starting or being torn down.
            if (f.getClass() == c && f.isResumed() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static void enterPin(Fragment lock, String pin) {
        // AppDriver.type sets the whole PIN in one setText call and then idles, so whatever the
        // fragment does on the new text runs before this returns.
        AppDriver.type(lock.getView(), R.id.pincode, pin);
    }

    /** Taps the settings row named name. */
    private static void tapRow(View list, String name) {
        // The row may appear only after the settings list has loaded, so the lookup below waits
        // for it to be non-null.
        AppDriver.waitUntil(name, () -> AppDriver.findText(list, name) != null);
        View row = AppDriver.findText(list, name);
        // Climbs from the TextView to the enclosing Setting; the name must be shown inside a
        // Setting row for this loop to stop.
        while (!(row instanceof Setting)) {
            row = (View) row.getParent();
        }
        // Searching within the row picks this row's item_layout rather than the first one in the
        // whole list.
        AppDriver.click(row, R.id.item_layout);
    }

    /** From MainActivity: settings, preferences, the unlock switch; the app lock set-up that it opens. */
    private static LoginActivity openLockSetup(MainActivity main) {
        AppDriver.click(main.getWindow().getDecorView(), R.id.menuButton);
        View drawer = AppDriver.waitFor(main, NavigationDrawerFragment.class).getView();
        AppDriver.click(drawer, R.id.settingsButton);
        // The settings button starts SettingsActivity; waitForActivity takes its intent from the
        // started activities and builds it.
        SettingsActivity settings = AppDriver.waitForActivity(SettingsActivity.class);
        View list = AppDriver.waitFor(settings, SettingsFragment.class).getView();
        tapRow(list, settings.getString(R.string.lng_settings_preferences));
        // The preferences row starts a second SettingsActivity, which is awaited and built the
        // same way.
        SettingsActivity preferences = AppDriver.waitForActivity(SettingsActivity.class);
        View rows = AppDriver.waitFor(preferences, PreferencesSettingsFragment.class).getView();
        tapRow(rows, preferences.getString(R.string.lng_settings_unlock_fingerprint));
        // The unlock switch starts LoginActivity, which hosts the set-up and confirmation
        // fragments.
        return AppDriver.waitForActivity(LoginActivity.class);
    }

    /** Signs in, opens MainActivity and sets this PIN in the preferences. */
    private static MainActivity signInWithPin(String pin) {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        LoginActivity setup = openLockSetup(main);
        enterPin(lockScreen(setup, SetupLockFragment.class), pin);
        enterPin(lockScreen(setup, SetupConfirmLockFragment.class), pin);
        // The set-up finishes after a matching confirmation; main stays resumed and is returned
        // for the tests to leave.
        AppDriver.waitUntil("the set-up closed", setup::isFinishing);
        return main;
    }

    /** The user leaves the app and comes back to main: the system trims the hidden UI, then starts main again. */
    private static LoginActivity leaveAndReturn(Activity main) {
        leave(main);
        return AppDriver.waitForActivity(LoginActivity.class);
    }

    private static void leave(Activity main) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        // Between stop and restart the application gets the memory trim level sent when all of its
        // UI is hidden, as it would in the background.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
    }

    private static ShadowFingerprintManager sensor(FingerprintManager fingerprints) {
        // The shadow lets a test script the sensor's hardware state, enrolled fingers and
        // authentication results.
        return Shadow.extract(fingerprints);
    }

    /** A fingerprint sensor with an enrolled finger, as Robolectric's fingerprint service offers. */
    private static FingerprintManager fingerprintSensor() {
        Context app = RuntimeEnvironment.getApplication();
        // The system feature, the permission, detected hardware and one enrolled finger all report
        // a usable sensor before the app asks for one.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager fingerprints = app.getSystemService(FingerprintManager.class);
        sensor(fingerprints).setIsHardwareDetected(true);
        sensor(fingerprints).setDefaultFingerprints(1);
        return fingerprints;
    }

    @Test
    public void aPinSetInThePreferencesLocksTheAppWhenItReturns() throws Exception {
        MainActivity main = signInWithPin("2468");

        LoginActivity lock = leaveAndReturn(main);
        LockFragment pin = lockScreen(lock, LockFragment.class);
        // Written to target/screens/app-lock.png under basedir, or under the working directory
        // when that property is unset.
        AppDriver.screenshot(lock, "app-lock");
        enterPin(pin, "2468");

        // The lock finishing is the sign that it accepted the PIN.
        AppDriver.waitUntil("unlocked", lock::isFinishing);
    }

    /** The right PIN, then another screen covers the lock twice, each time before the lock acts on the PIN: it unlocks. */
    @Test
    public void aPinEnteredJustBeforeTheLockIsCoveredTwiceStillUnlocks() {
        // Only leave is called here, so the test builds the lock itself and keeps its
        // ActivityController to drive its lifecycle.
        leave(signInWithPin("2468"));
        Intent[] next = new Intent[1];
        // Each poll consumes one started intent; an intent for another activity is dropped and the
        // next poll looks further.
        AppDriver.waitUntil("the lock started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, next[0]).setup();
        LoginActivity lock = controller.get();
        enterPin(lockScreen(lock, LockFragment.class), "2468");
        for (int i = 0; i < 2; i++) {
            // Pause, stop and a saved state mimic another screen covering the lock right after the
            // PIN.
            controller.pause().stop().saveInstanceState(new Bundle());
            // 300 ms on the main looper's clock lets delayed posts come due while the lock is
            // stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            controller.start().resume();
        }

        AppDriver.waitUntil("unlocked", lock::isFinishing);
    }

    @Test
    public void aWrongPinIsRefused() {
        // The lock sets up with PIN 2468, then is given 1357.
        LoginActivity lock = leaveAndReturn(signInWithPin("2468"));
        LockFragment pin = lockScreen(lock, LockFragment.class);

        enterPin(pin, "1357");

        AppDriver.waitUntil("the refusal", () -> pin.getView().findViewById(R.id.error).getVisibility() == View.VISIBLE);
        // Once the error view shows, the lock must still be open.
        assertFalse(lock.isFinishing());
    }

    @Test
    public void aConfirmationThatDiffersSetsNoPin() {
        Engine.grantSubscription(AppDriver.SPACE);
        // The set-up gets 2468, then a confirmation of 8642 that differs from it.
        LoginActivity setup = openLockSetup(AppDriver.signInToMain(AppDriver.SPACE_NAME));
        enterPin(lockScreen(setup, SetupLockFragment.class), "2468");
        SetupConfirmLockFragment confirm = lockScreen(setup, SetupConfirmLockFragment.class);

        enterPin(confirm, "8642");

        AppDriver.waitUntil("the refusal", () -> confirm.getView().findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertFalse(setup.isFinishing());
        // Reads the stored PIN settings straight from the app's model; empty means no PIN was
        // kept.
        assertTrue(Initializer.getInstance().getGlobalModel().getUptimeSettingsRepo().getPincodeSettings().isEmpty());
    }

    @Test
    public void aFingerprintUnlocksAndThreeFailuresFallBackToThePin() {
        // The sensor must exist before the PIN set-up, so that the lock offers the fingerprint
        // later.
        FingerprintManager fingerprints = fingerprintSensor();
        MainActivity main = signInWithPin("2468");

        LoginActivity lock = leaveAndReturn(main);
        lockScreen(lock, MainLockFragment.class);
        // The shadow delivers a successful authentication to the callback the lock registered.
        sensor(fingerprints).authenticationSucceeds();
        AppDriver.waitUntil("unlocked by the fingerprint", lock::isFinishing);

        // The same main is left a second time; after the first unlock it is still running.
        LoginActivity again = leaveAndReturn(main);
        lockScreen(again, MainLockFragment.class);
        for (int i = 0; i < 3; i++) {
            sensor(fingerprints).authenticationFails();
            // Idling after each failure lets the app handle each callback before the next; after
            // three the lock shows the PIN fragment.
            AppDriver.idle();
        }
        enterPin(lockScreen(again, LockFragment.class), "2468");
        AppDriver.waitUntil("unlocked by the PIN", again::isFinishing);
    }
}
