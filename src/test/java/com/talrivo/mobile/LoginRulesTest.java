/*
 * Checks the sign-in screens' input checks and their refusals of unknown emails, and that a start
 * with a stored session goes to the main screen without signing in. emailScreen taps the welcome
 * screen's login button and waits until the email fragment is on screen. The tests type into that
 * screen or into the reset screen, tap the button, then assert on the texts shown and on next-step
 * fragments that never got added. They look those fragments up by tag, using the fragment class's
 * simple name.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Fragments.Login.EnvironmentLoginFragment;
import com.talrivo.mobile.Fragments.Login.PasswordFragment;
import com.talrivo.mobile.Fragments.Login.PasswordResetFragment;
import com.talrivo.mobile.Fragments.Login.PasswordResetSuccessFragment;
import com.talrivo.mobile.Utils.CommonTaskLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under sign-in and start: input checks, refusals of unknown users, a start with a session. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    /**
     * JUnit runs this after every test, whether it passed or failed, and leaves the reset itself
     * to AppDriver.cleanup.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Opens the email screen from the welcome screen. */
    private static View emailScreen(LoginActivity activity) {
        AppDriver.click(activity.getWindow().getDecorView(), R.id.loginButton);
        View login = AppDriver.waitFor(activity, EnvironmentLoginFragment.class).getView();
        // The wait is on isShown and not only on the fragment, since a fragment can be added
        // before its view is on screen.
        AppDriver.waitUntil("the email screen", login::isShown);
        return login;
    }

    @Test
    public void aMalformedEmailIsRefusedBeforeAnyRequest() {
        LoginActivity activity = AppDriver.start();
        View login = emailScreen(activity);

        // The text has no @, so the check on the email screen refuses it.
        AppDriver.type(login, R.id.emailInput, "anna.berg.example.com");
        AppDriver.click(login, R.id.button);

        assertTrue(AppDriver.showsText(login, activity.getString(R.string.lang_error_161)));
        // No loading task means no request was started, which is how the test tells a local
        // refusal from a server one.
        assertFalse(CommonTaskLoader.isLoading());
        // The password step is found by tag, the fragment's simple class name; null shows it was
        // never added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PasswordFragment.class.getSimpleName()));
    }

    @Test
    public void anUnknownEmailIsRefusedAtTheEmailStep() {
        LoginActivity activity = AppDriver.start();
        View login = emailScreen(activity);

        AppDriver.type(login, R.id.emailInput, "nobody@example.com");
        AppDriver.click(login, R.id.button);

        AppDriver.waitUntil("the refusal", () -> AppDriver.showsText(login, activity.getString(R.string.lng_entry_unspecified_error)));
        // After a refusal the main button reads the retry text.
        assertEquals(activity.getString(R.string.lng_entry_button_retry), ((TextView) login.findViewById(R.id.button)).getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PasswordFragment.class.getSimpleName()));
    }

    @Test
    public void aResetForAnUnknownEmailIsRefused() {
        LoginActivity activity = AppDriver.start();
        // enterEmail with the known email reaches the password step, whose forgotPassword link
        // opens the reset screen.
        AppDriver.click(AppDriver.enterEmail(activity, AppDriver.EMAIL).getView(), R.id.forgotPassword);
        View reset = AppDriver.waitFor(activity, PasswordResetFragment.class).getView();

        AppDriver.type(reset, R.id.emailInput, "nobody@example.com");
        AppDriver.click(reset, R.id.button);

        AppDriver.waitUntil("the refusal", () -> AppDriver.showsText(reset, activity.getString(R.string.lng_entry_unspecified_error)));
        // The reset's success screen must never have been added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PasswordResetSuccessFragment.class.getSimpleName()));
    }

    @Test
    public void aStartWithASessionOpensItsSpaceWithoutSignIn() {
        Engine.grantSubscription(AppDriver.SPACE);
        // The first sign-in leaves a session behind; the new LoginActivity started next must find
        // it.
        AppDriver.signInToMain(AppDriver.SPACE_NAME);

        LoginActivity again = AppDriver.start();

        AppDriver.waitForActivity(MainActivity.class);
        // The login screen finishes and adds no fragment, so no sign-in step was shown.
        assertTrue(again.isFinishing());
        assertTrue(again.getSupportFragmentManager().getFragments().isEmpty());
    }
}
