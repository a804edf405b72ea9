/*
 * Drives the app's deep-link entry activity the way the browser hands it a link, then follows the
 * screens the link starts until the linked record or the app's refusal message shows. Each test
 * first grants the engine the spaces and features the link needs, and signs in through AppDriver
 * unless the signed-out path is under test. The link is built from a space name and a record path
 * appended to the app's web prefix. AppDriver.cleanup after each test resets the shared app state
 * for the next one.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.AppLinksActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.TextMessagingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Deep links: a record's web link opens it in the app after the sync; another space's link is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class DeepLinksTest {
    /**
     * Record id used in the space-relative links; the first test expects it to resolve to the
     * account named Blue Fjord Logistics.
     */
    private static final String ACCOUNT = "a1000000-0000-4000-8000-000000000001";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Opens the link as the browser hands it to the app. */
    private static AppLinksActivity open(String path) {
        // The path is appended unchanged, so a malformed path (as in the last test) reaches the
        // activity exactly as typed.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.talrivo.com/app/" + path));
        // setup() takes the activity through create, start and resume, so by return it has already
        // handled the link: finished, or shown a dialog.
        return Robolectric.buildActivity(AppLinksActivity.class, view).setup().get();
    }

    @Test
    public void anAccountsLinkOpensTheAccountAfterTheSync() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("Account");
        AppDriver.signInToMain(AppDriver.SPACE_NAME);

        // The link activity finishes at once, and the app then passes through the login screen
        // (its sync) and the main screen before the account's detail opens; the waits follow that
        // order.
        assertTrue(open("northwind/accounts/" + ACCOUNT).isFinishing());
        AppDriver.waitForActivity(LoginActivity.class);
        AppDriver.waitForActivity(MainActivity.class);
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        AppDriver.waitUntil("the account shown", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "Blue Fjord Logistics"));
    }

    @Test
    public void aTextConversationsLinkOpensTheConversation() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("TextMessaging");
        AppDriver.signInToMain(AppDriver.SPACE_NAME);

        open("northwind/text-conversation/7e000000-0000-4000-8000-000000000001");
        AppDriver.waitForActivity(LoginActivity.class);
        AppDriver.waitForActivity(MainActivity.class);
        TextMessagingActivity texts = AppDriver.waitForActivity(TextMessagingActivity.class);
        AppDriver.waitUntil("the conversation", () -> AppDriver.showsText(texts.getWindow().getDecorView(), "Friday works, see you then."));
    }

    @Test
    public void anotherSpacesLinkIsRefusedWithTheAppsMessage() {
        // Only "harbor" is granted besides the signed-in space, which makes it switchable while
        // "contoso", never granted, is refused as invalid.
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantSubscription("harbor");
        AppDriver.signInToMain(AppDriver.SPACE_NAME);

        // A space of the user's: switch to it first.
        AppLinksActivity link = open("harbor/accounts/" + ACCOUNT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.showsText(dialog.getWindow().getDecorView(), link.getString(R.string.lng_app_links_different_space, "harbor")));
        // Confirming the switch with the positive button closes the link activity.
        AppDriver.clickDialogButton(android.R.id.button1);
        assertTrue(link.isFinishing());

        // A space that the user cannot open.
        link = open("contoso/accounts/" + ACCOUNT);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.showsText(dialog.getWindow().getDecorView(), link.getString(R.string.lng_app_links_invalid_space, "contoso")));
    }

    @Test
    public void aLinkThatCannotOpenEndsInTheAppsMessages() {
        Engine.grantSubscription(AppDriver.SPACE);
        // Starts the app without signing in, so the first link meets the signed-out path.
        LoginActivity login = AppDriver.start();

        // Signed out: the link asks to sign in first.
        AppLinksActivity link = open("northwind/accounts/" + ACCOUNT);
        assertTrue(AppDriver.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), link.getString(R.string.lng_widget_sign_in)));
        AppDriver.clickDialogButton(android.R.id.button1);
        assertTrue(link.isFinishing());

        // Signed in: a record that the space does not hold cannot be opened.
        AppDriver.chooseSpace(AppDriver.signIn(login), AppDriver.SPACE_NAME);
        // Once signed in, the link's record id is one the test expects the space not to hold.
        AppDriver.waitForActivity(MainActivity.class);
        open("northwind/accounts/a1000000-0000-4000-8000-000000000999");
        AppDriver.waitForActivity(LoginActivity.class);
        MainActivity main = AppDriver.waitForActivity(MainActivity.class);
        // The refusal surfaces on the main screen only after the sync, so the check polls, and
        // guards against no dialog yet existing.
        AppDriver.waitUntil("the app's message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.lng_app_links_cannot_open_entity)));
    }

    @Test
    public void aLinkCutShortAfterItsDetailPartIsRefused() {
        Engine.grantSubscription(AppDriver.SPACE);
        AppDriver.signInToMain(AppDriver.SPACE_NAME);
        // Drops activities queued by the sign-in, so the null check below sees only what the
        // refused link would start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Refused as it is: the app's screens stay where they are.
        assertTrue(open("northwind/accounts(detail:accounts/" + ACCOUNT + ")").isFinishing());
        // The bracketed detail suffix makes the link refused outright: nothing new is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
