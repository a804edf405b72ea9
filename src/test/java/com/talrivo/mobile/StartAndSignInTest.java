/*
 * Checks LoginActivity's entry flow from a fresh start. The welcome carousel shows the app name
 * and the sign-in button. A wrong password is refused without storing a token, and the right one
 * then reaches the space list. A token expired through Engine sends the next start back to the
 * login form with a notice. The forgot-password path goes from the password screen to the reset
 * confirmation and back to the login form. AppDriver supplies each step and wait.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.Login.PasswordFragment;
import com.talrivo.mobile.Fragments.Login.PasswordResetFragment;
import com.talrivo.mobile.Fragments.Login.PasswordResetSuccessFragment;
import com.talrivo.mobile.Fragments.Login.EnvironmentLoginFragment;
import com.talrivo.mobile.Fragments.Login.SelectSpaceFragment;
import com.talrivo.mobile.Fragments.Login.WelcomeCarouselFragment;
import com.talrivo.mobile.Elements.Login.LoginInput;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, sign-in with email and password, and forgot password, from LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    @Test
    public void startShowsTheWelcomeScreens() {
        LoginActivity activity = AppDriver.start();

        // Robolectric created the manifest's application class, which must be the app's App.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        AppDriver.waitFor(activity, WelcomeCarouselFragment.class);
        View decor = activity.getWindow().getDecorView();
        assertTrue(AppDriver.showsText(decor, activity.getString(R.string.app_name)));
        // The welcome screen's loginButton carries the sign-in title.
        assertEquals(activity.getString(R.string.lng_entry_title_sign_in),
                ((TextView) decor.findViewById(R.id.loginButton)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneLeadsToTheSpaces() {
        LoginActivity activity = AppDriver.start();
        // Any password other than AppDriver.PASSWORD must be refused; the form stays on screen for
        // the retry below.
        View form = AppDriver.enterCredentials(activity, AppDriver.EMAIL, "Northwind-2024").getView();

        AppDriver.waitUntil("the refusal", () -> AppDriver.showsText(form, activity.getString(R.string.lng_entry_password_email_incorrect)));
        // A refused sign-in stores no token.
        assertFalse(Initializer.getInstance().getGlobalModel().getTokenManager().hasToken());

        // The same form is reused: retyping the password and tapping its button again is enough.
        AppDriver.type(form, R.id.passwordInput, AppDriver.PASSWORD);
        AppDriver.click(form, R.id.button);
        View list = AppDriver.waitFor(activity, SelectSpaceFragment.class).getView();
        // The list must show both spaces, the subscribed one and the trial that the space tests
        // use.
        AppDriver.waitUntil("the spaces", () -> AppDriver.showsText(list, AppDriver.SPACE_NAME) && AppDriver.showsText(list, "Harbor Trading"));
    }

    @Test
    public void anExpiredTokenAsksToSignInAgain() {
        AppDriver.signIn(AppDriver.start());
        // The token is expired only after a successful sign-in, so the next start finds a stored
        // token that is no longer valid.
        Engine.expireToken();

        LoginActivity next = AppDriver.start();
        View login = AppDriver.waitFor(next, EnvironmentLoginFragment.class).getView();
        // The login form explains why the user is asked again.
        AppDriver.waitUntil("the notice", () -> AppDriver.showsText(login, next.getString(R.string.lng_entry_token_expired)));
    }

    @Test
    public void forgotPasswordSendsTheResetAndReturnsToSignIn() {
        LoginActivity activity = AppDriver.start();
        PasswordFragment pass = AppDriver.enterEmail(activity, AppDriver.EMAIL);

        AppDriver.click(pass.getView(), R.id.forgotPassword);
        View reset = AppDriver.waitFor(activity, PasswordResetFragment.class).getView();
        // The reset form is prefilled with the email typed on the earlier screen.
        assertEquals(AppDriver.EMAIL, ((LoginInput) reset.findViewById(R.id.emailInput)).getText());
        AppDriver.click(reset, R.id.button);

        View sent = AppDriver.waitFor(activity, PasswordResetSuccessFragment.class).getView();
        assertTrue(AppDriver.showsText(sent, activity.getString(R.string.lng_entry_reset_password_sent)));
        // Confirming the sent notice returns to the login form.
        AppDriver.click(sent, R.id.submit_button);
        AppDriver.waitFor(activity, EnvironmentLoginFragment.class);
    }
}
