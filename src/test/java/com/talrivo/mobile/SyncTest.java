/*
 * Exercises sync from MainActivity with Engine standing in for the server. The menu's sync button
 * opens SyncActivity, which sends local renames up and brings server changes down. Renames flushed
 * through the entity manager go out in the background, while unflushed ones wait for a flush.
 * Engine.refuseSync picks the failure the next syncs meet: a call error with a code, no
 * connection, or none. The tests check which text and action the sync screen shows for each, and
 * that one code instead ends the sync and shows LoginActivity's own error screen. Every test
 * grants the space and signs in to main before any sync.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.sync.SyncErrorType;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SyncActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.Sync.Sync;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;
import com.talrivo.mobile.Fragments.Sync.SyncCompletedFragment;
import com.talrivo.mobile.Fragments.Sync.SyncErrorFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Sync: the menu's sync button, the background sync after a change, and how its errors are shown or handled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class SyncTest {
    /**
     * ACCOUNT is the record renamed on the device; OTHER_ACCOUNT is the one Engine changes on the
     * server side.
     */
    private static final String ACCOUNT = "a1000000-0000-4000-8000-000000000001";
    private static final String OTHER_ACCOUNT = "a1000000-0000-4000-8000-000000000002";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Taps the navigation menu's sync button and returns the sync screen. */
    static SyncActivity syncFromMenu(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        // Taps are sent only once the bottom menu is enabled and the drawer fragment exists, so
        // each tap reaches a ready view.
        AppDriver.waitUntil("the bottom menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        AppDriver.waitFor(main, NavigationDrawerFragment.class);
        AppDriver.click(decor, R.id.syncButton);
        return AppDriver.waitForActivity(SyncActivity.class);
    }

    /** Renames the account here, as saving its form does. */
    private static void renameAccount(String name, boolean flush) {
        // Without flush the rename stays unwritten in the entity manager; the background test
        // relies on that difference.
        EntityManager em = Initializer.getInstance().getGlobalModel().getEntityManager();
        Account account = (Account) em.find("Account", ACCOUNT);
        account.setName(name);
        if (flush) {
            em.flush(account);
        }
    }

    @Test
    public void theMenusSyncSendsTheChangesHereAndTakesTheServers() throws Exception {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        // Background sync is switched off, so only the menu's sync can move the changes checked
        // below.
        Initializer.getInstance().getGlobalModel().getSyncManager().setIsBackgroundSyncEnabled(false);
        renameAccount("Blue Fjord Logistics AS", true);
        // A server-side change that the sync must bring down to the device.
        Engine.serverChange(AppDriver.SPACE, OTHER_ACCOUNT, "city", "Marseille");

        SyncActivity sync = syncFromMenu(main);
        SyncCompletedFragment done = AppDriver.waitFor(sync, SyncCompletedFragment.class);
        AppDriver.screenshot(sync, "sync");

        assertTrue(AppDriver.showsText(done.getView(), sync.getString(R.string.lng_sync_completed)));
        // Checks both directions: the local rename reached the server, and the server's city
        // reached the local record.
        assertEquals("Blue Fjord Logistics AS", Engine.serverValue(AppDriver.SPACE, ACCOUNT, "name"));
        Account other = (Account) Initializer.getInstance().getGlobalModel().getEntityManager().find("Account", OTHER_ACCOUNT);
        assertEquals("Marseille", other.getCity());
        AppDriver.click(done.getView(), R.id.cancel_button);
        AppDriver.waitUntil("the sync screen closes", sync::isFinishing);
        // Leaving through cancel_button sets result code 1, the value of
        // Activity.RESULT_FIRST_USER.
        assertEquals(1, shadowOf(sync).getResultCode());
    }

    @Test
    public void aChangeGoesOutInTheBackgroundOnceFlushed() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        Sync sync = Initializer.getInstance().getGlobalModel().getSyncManager();

        // A one-element array, because the anonymous receiver can only change state held outside
        // an effectively final local.
        int[] syncs = new int[1];
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                syncs[0]++;
            }
        }, new IntentFilter(Sync.BACKGROUND_SYNC_STATE_CHANGED_NOTIFICATION));

        // A push message starts a sync, which waits while a change is not yet flushed.
        renameAccount("Blue Fjord Logistics AS", false);
        sync.messageReceived("server");
        // Waits for two state notifications; the server still has the old name because the rename
        // was never flushed.
        AppDriver.waitUntil("the planned sync's end", () -> syncs[0] == 2);
        assertEquals("Blue Fjord Logistics", Engine.serverValue(AppDriver.SPACE, ACCOUNT, "name"));

        // Flushing writes it, and the sync that waited for the flush sends it.
        sync.flush();
        // The send is asynchronous, so the server value is polled instead of read once.
        AppDriver.waitUntil("the change on the server", () -> "Blue Fjord Logistics AS".equals(Engine.serverValue(AppDriver.SPACE, ACCOUNT, "name")));

        // Saving a change plans a sync of its own a second later.
        renameAccount("Blue Fjord", true);
        // The flushed rename needs no push message to reach the server.
        AppDriver.waitUntil("the saved change on the server", () -> "Blue Fjord".equals(Engine.serverValue(AppDriver.SPACE, ACCOUNT, "name")));
    }

    @Test
    public void anErrorsTextAndActionFollowItsCodeAndABackgroundErrorOpensTheSyncScreenOnIt() throws Exception {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);

        // A background sync fails: the sync screen opens on its error, which asks for a manual sync.
        Engine.refuseSync(SyncErrorType.CallError, 153);
        renameAccount("Blue Fjord Logistics AS", true);
        Sync background = Initializer.getInstance().getGlobalModel().getSyncManager();
        // The flushed rename starts a background sync, and its failure is kept as the sync
        // manager's background error.
        AppDriver.waitUntil("the background error", () -> background.getBackgroundError() != null);
        SyncActivity sync = syncFromMenu(main);
        SyncErrorFragment error = AppDriver.waitFor(sync, SyncErrorFragment.class);
        // The expected text is the string for code 153 followed by a bracketed tag.
        AppDriver.waitUntil("the error's text", () -> AppDriver.showsText(error.getView(), sync.getString(R.string.lang_error_153) + " [#00050099]"));
        assertTrue(AppDriver.showsText(error.getView(), sync.getString(R.string.lng_sync_button_sync_now)));

        // Without a connection the network's text wins over the code, and the action is to retry.
        Engine.refuseSync(SyncErrorType.NoConnection, 0);
        // submit_button carries the error's action: Sync now here, Retry after the network error.
        AppDriver.click(error.getView(), R.id.submit_button);
        // Looked up by tag instead of reusing error, because the network error is checked in
        // whatever fragment is found under that tag; the null check covers the moment none is
        // attached.
        AppDriver.waitUntil("the network error", () -> sync.getSupportFragmentManager().findFragmentByTag("SyncErrorFragment") != null
                && AppDriver.showsText(sync.getSupportFragmentManager().findFragmentByTag("SyncErrorFragment").getView(),
                sync.getString(R.string.lng_entry_network_error)));
        View retry = sync.getSupportFragmentManager().findFragmentByTag("SyncErrorFragment").getView();
        assertTrue(AppDriver.showsText(retry, sync.getString(R.string.lng_entry_button_retry)));

        // Once the server answers again, retrying completes the sync and the change arrives.
        Engine.refuseSync(null, 0);
        AppDriver.click(retry, R.id.submit_button);
        AppDriver.waitFor(sync, SyncCompletedFragment.class);
        assertEquals("Blue Fjord Logistics AS", Engine.serverValue(AppDriver.SPACE, ACCOUNT, "name"));
        // A completed manual sync clears the background error left by the failed one.
        assertEquals(null, background.getBackgroundError());
    }

    @Test
    public void anExpiredSubscriptionEndsTheSyncAndTheAppShowsItsOwnErrorScreen() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        // Unlike 153, code 149 does not stay on the sync screen: it closes with result 1 and
        // LoginActivity shows that code's text instead.
        Engine.refuseSync(SyncErrorType.CallError, 149);

        SyncActivity sync = syncFromMenu(main);
        AppDriver.waitUntil("the sync screen closed", sync::isFinishing);
        assertEquals(1, shadowOf(sync).getResultCode());

        LoginActivity login = AppDriver.waitForActivity(LoginActivity.class);
        // Written out in full because the imported SyncErrorFragment is the sync screen's class of
        // the same name.
        AppDriver.waitFor(login, com.talrivo.mobile.Fragments.Login.SyncErrorFragment.class);
        AppDriver.waitUntil("the expired subscription's text", () -> AppDriver.showsText(login.getWindow().getDecorView(), login.getString(R.string.lang_error_149)));
    }
}
