/*
 * Robolectric tests of single sign-on in LoginActivity. A password sign-in into a space with its
 * own identity provider leads, after a confirmation dialog, to SsoLoginFragment, whose WebView
 * client judges each URL the page loads. The tests give that client a confirmed sign-in URL, a bad
 * token URL and a phone link, and check whether the main screen opens. Two more tests press the
 * Microsoft and Google buttons and expect the space list for a known account, and a refusal for an
 * account without one. IdentityProviders builds the confirmed URLs and sign-in results.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.microsoft.identity.client.PublicClientApplication;
import com.talrivo.engine.Engine;
import com.talrivo.engine.IdentityProviders;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.Login.EnvironmentLoginFragment;
import com.talrivo.mobile.Fragments.Login.SelectSpaceFragment;
import com.talrivo.mobile.Fragments.Login.SsoLoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Single sign-on: a space whose identity provider must confirm the user (its page in a WebView), and
 * the login screen's Microsoft and Google buttons; the sign-in services' stand-ins answer with id tokens.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleSignOnTest {
    /**
     * Email used for the password sign-in and for the provider's confirmation.
     */
    private static final String TOM = "tom.reed@example.com";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Tom signs in with his password and picks Contoso Labs, whose provider shows its page in the app. */
    private static WebView contosoPage(LoginActivity activity) {
        AppDriver.enterCredentials(activity, TOM, "Harbor-2025");
        AppDriver.chooseSpace(AppDriver.waitFor(activity, SelectSpaceFragment.class), "Contoso Labs");
        // The provider dialog is found by the make-primary-login text, and button1 accepts it.
        AppDriver.waitUntil("the provider dialog", () -> ShadowDialog.getLatestDialog() != null
                && AppDriver.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.lng_sso_button_make_primary_login)));
        AppDriver.clickDialogButton(android.R.id.button1);
        View sso = AppDriver.waitFor(activity, SsoLoginFragment.class).getView();
        // The WebView is taken as the first child of the fragment's root view.
        return (WebView) ((ViewGroup) sso).getChildAt(0);
    }

    /** The login screen with its provider buttons, from the welcome screen. */
    private static View loginScreen(LoginActivity activity) {
        // The welcome screen's login button opens EnvironmentLoginFragment, which holds the
        // provider buttons.
        AppDriver.click(activity.getWindow().getDecorView(), R.id.loginButton);
        View login = AppDriver.waitFor(activity, EnvironmentLoginFragment.class).getView();
        AppDriver.waitUntil("the login screen", login::isShown);
        return login;
    }

    @Test
    public void aSpaceOfAnotherIdentityProviderIsOpenedAfterItsPageConfirmsTheUser() throws Exception {
        // Subscribes the space that has its own identity provider before the sign-in.
        Engine.grantSubscription("contoso");
        WebView page = contosoPage(AppDriver.start());

        String url = shadowOf(page).getLastLoadedUrl();
        // signInOnPage turns the page's last loaded URL into a confirmed sign-in URL for the user,
        // which is passed to the client as if the page had gone there.
        page.getWebViewClient().shouldOverrideUrlLoading(page, IdentityProviders.signInOnPage(url, TOM));

        AppDriver.waitForActivity(MainActivity.class);
        // The space opened last must be the provider's space.
        assertEquals("contoso", Initializer.getInstance().getGlobalModel().getTokenManager().getLastOpenedSpace().getName());
    }

    @Test
    public void aForgedTokenFromTheProviderPageIsRefused() {
        Engine.grantSubscription("contoso");
        LoginActivity activity = AppDriver.start();
        WebView page = contosoPage(activity);

        // A URL whose token does not hold up; the fragment must show the incorrect-credentials
        // text instead of signing in.
        page.getWebViewClient().shouldOverrideUrlLoading(page, "https://app.talrivo.com/home/forged.token.");

        View decor = activity.getWindow().getDecorView();
        AppDriver.waitUntil("the refusal", () -> AppDriver.showsText(decor, activity.getString(R.string.lng_entry_password_email_incorrect)));
        // No activity was started, so the main screen never opened.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPhoneLinkOnTheProviderPageLeavesThePageOpen() {
        Engine.grantSubscription("contoso");
        LoginActivity activity = AppDriver.start();
        WebView page = contosoPage(activity);

        // The provider page's help line: a phone link, not a sign-in, so the page stays and nothing opens.
        page.getWebViewClient().shouldOverrideUrlLoading(page, "tel:+4685550101");

        // Runs any queued work before checking that the SSO page is still there.
        AppDriver.idle();
        assertNotNull(AppDriver.waitFor(activity, SsoLoginFragment.class).getView());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theMicrosoftButtonSignsInTheAccountMicrosoftConfirms() {
        // The static account field sets the email that the Microsoft sign-in answers with.
        PublicClientApplication.account = AppDriver.EMAIL;
        LoginActivity activity = AppDriver.start();

        AppDriver.click(loginScreen(activity), R.id.msSsoButton);

        View list = AppDriver.waitFor(activity, SelectSpaceFragment.class).getView();
        AppDriver.waitUntil("Anna's spaces", () -> AppDriver.showsText(list, AppDriver.SPACE_NAME));
    }

    @Test
    public void theGoogleButtonSignsInTheChosenAccountAndRefusesOneWithoutAnAccountHere() throws Exception {
        LoginActivity activity = AppDriver.start();
        View login = loginScreen(activity);
        ShadowActivity shadow = shadowOf(activity);

        AppDriver.click(login, R.id.googleSsoButton);
        // The Google button starts an activity for a result, and the test answers it with an
        // account that has no account in the app, so the refusal text appears.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, IdentityProviders.chooseGoogleAccount(request.intent, "zoe@gmail.example"));
        AppDriver.waitUntil("the refusal", () -> AppDriver.showsText(login, activity.getString(R.string.lng_sso_no_account)));

        AppDriver.click(login, R.id.googleSsoButton);
        // A second press starts a new request; its action is checked, then it is answered with the
        // known email.
        request = shadow.getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.intent.getAction());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, IdentityProviders.chooseGoogleAccount(request.intent, AppDriver.EMAIL));
        View list = AppDriver.waitFor(activity, SelectSpaceFragment.class).getView();
        // A known account leads to its space list, so the sign-in went through.
        AppDriver.waitUntil("Anna's spaces", () -> AppDriver.showsText(list, AppDriver.SPACE_NAME));
    }
}
