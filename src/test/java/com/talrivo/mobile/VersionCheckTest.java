/*
 * Robolectric tests for the page shown when a space's version does not match the app's
 * Engine.VERSION. Each test grants the subscription and sets the space's version one above or
 * below that value before signing in, which leads to SeamlessUpgradeFragment. installBrowser has
 * to run before any tap on a link so that the view intent resolves, and openedLink then consumes
 * the started-activity intent that the tap queued. One test also makes a local change before the
 * version bump and checks that the sync path reaches the server before the store opens.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.Login.SeamlessUpgradeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/** Version check: a space whose database version differs from the app's sends the user to the upgrade page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VersionCheckTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** A browser on the device, for the page's links. */
    private static void installBrowser() {
        // A stub activity with an https VIEW filter is registered so that the link intents from
        // the upgrade page resolve to an activity.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    /** The address the browser was asked to open last. */
    private static String openedLink() {
        // Takes the next queued started activity off the queue; if nothing was started, the
        // getAction call on null throws.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    /** Signs in and picks the space: the upgrade page, once it shows a button with this text. */
    private static View upgradePage(LoginActivity activity, String button) {
        // The result of signIn is handed on to chooseSpace, which picks the space by name.
        AppDriver.chooseSpace(AppDriver.signIn(activity), AppDriver.SPACE_NAME);
        View page = AppDriver.waitFor(activity, SeamlessUpgradeFragment.class).getView();
        // Waits until a view with the button's text exists, without checking that it is visible.
        AppDriver.waitUntil(button, () -> AppDriver.findText(page, button) != null);
        return page;
    }

    @Test
    public void aNewerSpaceSendsTheUserToTheStoreForTheNewApp() throws Exception {
        Engine.grantSubscription(AppDriver.SPACE);
        // One above the app's version, so the space is newer and the page offers the app upgrade.
        Engine.setSpaceVersion(AppDriver.SPACE, Engine.VERSION + 1);
        installBrowser();
        LoginActivity activity = AppDriver.start();

        View page = upgradePage(activity, activity.getString(R.string.lng_compatibility_button_upgrade_pipeliner));
        AppDriver.screenshot(activity, "version-upgrade");
        AppDriver.clickText(page, activity.getString(R.string.lng_compatibility_button_upgrade_pipeliner));

        // The tap must have opened the store's app-details link.
        assertTrue(openedLink().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void changesNotYetSentAreSyncedBeforeTheStoreOpens() {
        Engine.grantSubscription(AppDriver.SPACE);
        LoginActivity first = AppDriver.start();
        AppDriver.chooseSpace(AppDriver.signIn(first), AppDriver.SPACE_NAME);
        // The first activity finishing marks the end of the space download, so the database exists
        // for the edit below.
        AppDriver.waitUntil("the space downloaded", first::isFinishing);
        // A change the user made in the space, not yet sent.
        EntityManager em = Initializer.getInstance().getGlobalModel().getEntityManager();
        // The account is loaded by id, renamed and flushed locally, leaving a change that has not
        // been sent.
        Account account = em.find(Account.class, "a1000000-0000-4000-8000-000000000001");
        account.setName("Blue Fjord Logistics AS");
        em.flush(account);
        // The version changes only after the local edit, so the next start finds unsent changes
        // and offers the sync-and-upgrade button.
        Engine.setSpaceVersion(AppDriver.SPACE, Engine.VERSION + 1);
        installBrowser();

        LoginActivity again = AppDriver.start();
        View page = AppDriver.waitFor(again, SeamlessUpgradeFragment.class).getView();
        String syncAndUpgrade = again.getString(R.string.lng_compatibility_button_sync_upgrade);
        AppDriver.waitUntil("sync and upgrade", () -> AppDriver.findText(page, syncAndUpgrade) != null);
        AppDriver.clickText(page, syncAndUpgrade);

        // The first session's MainActivity start is passed over: the user had left the app.
        String[] link = new String[1];
        AppDriver.waitUntil("the store", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Keeps the latest VIEW intent and skips other starts, such as the first session's
            // MainActivity, so the loop goes on until the store link appears.
            link[0] = i != null && Intent.ACTION_VIEW.equals(i.getAction()) ? i.getDataString() : link[0];
            return link[0] != null;
        });
        assertTrue(link[0].startsWith("https://play.google.com/"));
        // The server already holds the new name, so the sync ran before the store was opened.
        assertEquals("Blue Fjord Logistics AS", Engine.serverValue(AppDriver.SPACE, "a1000000-0000-4000-8000-000000000001", "name"));
    }

    @Test
    public void anOlderSpaceOffersTheCustomerPortalOnlyToASubscriptionAdmin() {
        Engine.grantSubscription(AppDriver.SPACE);
        // One below the app's version, so the space is older and the page reports it as not
        // supported.
        Engine.setSpaceVersion(AppDriver.SPACE, Engine.VERSION - 1);
        installBrowser();
        LoginActivity activity = AppDriver.start();
        String upgradeSpace = activity.getString(R.string.lng_compatibility_button_upgrade_space);

        View page = upgradePage(activity, activity.getString(R.string.lng_compatibility_title_not_supported));
        // Without the admin feature, the page offers no button to upgrade the space.
        assertNull(AppDriver.findText(page, upgradeSpace));

        // The page checks the space again every 30 s; meanwhile the user became the subscription's admin.
        Engine.grantFeature("SubscriptionAdmin");
        // Moves the main looper on by 30 s so that the page's recheck runs and picks up the new
        // feature.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // A reload every 30 s clears the link until it has read it again: the button is tapped until the browser opens.
        AppDriver.waitUntil("the portal's page", () -> {
            View button = AppDriver.findText(page, upgradeSpace);
            // peek rather than get leaves the intent in the queue, so openedLink below can still
            // consume it.
            return button != null && button.performClick()
                    && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });

        // The portal link must end in the subscription's upgrade path.
        assertTrue(openedLink().endsWith("/subscriptions/5b0e1c2a-7d41-4c8e-9a53-0f6e2d1b7a01/upgrade"));
    }
}
