/*
 * Robolectric tests that sign in, open the navigation drawer from the main screen, and check which
 * entries it shows and where tapping them leads. Each test grants a subscription, and sometimes
 * features, through Engine. It then signs in through AppDriver and only then opens the menu with
 * openMenu. The helper offers reads an item's visibility from the drawer's NavigationView. Results
 * come either from the main activity's preview screen or from the next activity intent recorded by
 * Robolectric's application shadow. AppDriver.cleanup runs after every test.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.MoreAboutProductsActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Activities.SyncActivity;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Fragments.Dashboard.DashboardFragmentV3;
import com.talrivo.mobile.Fragments.Login.SelectSpaceFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The navigation menu: which screens it offers (plan and rights), opening them, and its header. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class NavigationMenuTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /**
     * Waits until the bottom menu bar is enabled before tapping the menu button, so the tap is not
     * made on a bar that is still disabled. Returns the drawer fragment once it appears in the
     * main activity.
     */
    private static NavigationDrawerFragment openMenu(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        return AppDriver.waitFor(main, NavigationDrawerFragment.class);
    }

    /**
     * Treats a visible item as offered, so hidden items count as not offered. findItem is expected
     * to find every id used here; an id absent from the menu fails with a NullPointerException
     * rather than returning false.
     */
    private static boolean offers(NavigationDrawerFragment drawer, int id) {
        Menu menu = ((NavigationView) drawer.getView().findViewById(R.id.navigation_view)).getMenu();
        return menu.findItem(id).isVisible();
    }

    @Test
    public void theMenuOffersTheGrantedScreensAndOpensThem() throws Exception {
        // Grants the subscription plus three features. With these, the checks below expect
        // navigator, leads, calendar, tasks, dashboard and help to show, while opportunities,
        // accounts, contacts and feed stay hidden.
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("HomeScreen");
        Engine.grantFeature("Lead");
        Engine.grantFeature("Reports");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        NavigationDrawerFragment drawer = openMenu(main);
        // The user's name is polled for, while the email is asserted right after it without its
        // own wait.
        AppDriver.waitUntil("the user", () -> AppDriver.showsText(drawer.getView(), "Anna Berg"));
        assertTrue(AppDriver.showsText(drawer.getView(), AppDriver.EMAIL));
        AppDriver.screenshot(main, "menu");

        for (int id : new int[]{R.id.icon_menu_navigator_default, R.id.icon_menu_lead_default, R.id.icon_menu_calendar_default,
                R.id.icon_menu_task_default, R.id.icon_menu_dashboard_default, R.id.icon_menu_help_default}) {
            // The resource entry name is the assertion message, so a failure names the menu item
            // that was wrong.
            assertTrue(main.getResources().getResourceEntryName(id), offers(drawer, id));
        }
        for (int id : new int[]{R.id.icon_menu_opportunity_default, R.id.icon_menu_account_default,
                R.id.icon_menu_contact_default, R.id.icon_menu_feed_default}) {
            assertFalse(main.getResources().getResourceEntryName(id), offers(drawer, id));
        }

        // Dashboard opens inside the main activity: its fragment appears, the preview screen
        // switches to the dashboard, and the drawer is detached.
        AppDriver.clickText(drawer.getView(), "Dashboard");
        AppDriver.waitFor(main, DashboardFragmentV3.class);
        assertEquals(WindowManager.PreviewScreenType.PREVIEW_DASHBOARD, main.getPreviewScreen());
        AppDriver.waitUntil("the menu closed", () -> !drawer.isAdded());
    }

    @Test
    public void theUsersRoleClosesScreensThePlanOffers() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("HomeScreen");
        Engine.grantFeature("Lead");
        Engine.grantFeature("Pipeline");
        // Tom's role (Support) denies leads and opportunities.
        LoginActivity login = AppDriver.start();
        AppDriver.enterCredentials(login, "tom.reed@example.com", "Harbor-2025");
        AppDriver.chooseSpace(AppDriver.waitFor(login, SelectSpaceFragment.class), AppDriver.SPACE_NAME);
        MainActivity main = AppDriver.waitForActivity(MainActivity.class);
        NavigationDrawerFragment drawer = openMenu(main);

        // The navigator is still offered, so the role removes only some entries. Leads and
        // opportunities stay hidden even though Lead and Pipeline were granted above.
        assertTrue(offers(drawer, R.id.icon_menu_navigator_default));
        assertFalse(offers(drawer, R.id.icon_menu_lead_default));
        assertFalse(offers(drawer, R.id.icon_menu_opportunity_default));
    }

    @Test
    public void theHeaderOpensSyncSettingsAndNotifications() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        NavigationDrawerFragment drawer = openMenu(main);
        View header = drawer.getView();
        // The sync label showing is the sign that the header is filled in before its buttons are
        // tapped.
        AppDriver.waitUntil("the last sync", () -> AppDriver.showsText(header, main.getString(R.string.lng_menu_sync_sync)));

        AppDriver.click(header, R.id.settingsButton);
        // Settings starts as a separate activity. Its component names SettingsActivity, and its
        // SCREEN_PARAMS extra, a serialized ScreenParams, selects the application settings screen.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(WindowManager.SettingsScreenType.APPLICATION_SETTINGS, ((ScreenParams) settings.getSerializableExtra("SCREEN_PARAMS")).getScreen());

        AppDriver.click(header, R.id.inappButton);
        // The in-app button's intent is checked only for being present and for its SCREEN_PARAMS
        // screen type, not for its component.
        Intent inApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(inApp);
        assertEquals(WindowManager.LookupScreenType.IN_APP_FRAGMENT, ((ScreenParams) inApp.getSerializableExtra("SCREEN_PARAMS")).getScreen());

        AppDriver.click(header, R.id.syncButton);
        // Sync is checked by waiting for SyncActivity to be running, not by reading the
        // started-intent queue.
        AppDriver.waitForActivity(SyncActivity.class);
    }

    @Test
    public void helpAndMoreProductsOpenTheirOwnScreens() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        NavigationDrawerFragment drawer = openMenu(main);

        // getNextStartedActivity hands out started intents one at a time in order, so each is read
        // right after its own click. Help is identified by its PREVIEW_SUPPORT screen type and
        // More products by its activity class.
        AppDriver.clickText(drawer.getView(), "Help");
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WindowManager.ScreenType.PREVIEW_SUPPORT, ((ScreenParams) help.getSerializableExtra("SCREEN_PARAMS")).getScreen());
        AppDriver.clickText(drawer.getView(), "More products");
        assertEquals(MoreAboutProductsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Neither replaces the screen behind the menu.
        assertEquals(WindowManager.PreviewScreenType.PREVIEW_CALENDAR, main.getPreviewScreen());
    }
}
