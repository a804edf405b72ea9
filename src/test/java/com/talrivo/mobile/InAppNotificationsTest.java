/*
 * Robolectric tests of the in-app notification list opened from the navigation drawer's bell.
 * openBell waits for the bottom menu, opens the drawer and returns the LookupActivity once it
 * hosts InAppFragment. With the InAppNotifications feature granted through Engine, tests check the
 * listed texts and the InAppManager flag for unseen notifications. They also change the view
 * settings, whose result SharingTest.returnResult passes back, and open a notification's record or
 * group. Without the feature the list shows the unknown-error text instead.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.InApp.InAppManager;
import com.talrivo.mobile.Elements.Settings.Setting;
import com.talrivo.mobile.Fragments.InAppNotifications.InAppEntitiesFragment;
import com.talrivo.mobile.Fragments.InAppNotifications.InAppFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's bell: the in-app notifications (a plan feature) and opening their record. */
@RunWith(RobolectricTestRunner.class)
public class InAppNotificationsTest {
    @After
    public void cleanup() {
        // Hands teardown to AppDriver after every test.
        AppDriver.cleanup();
    }

    private static LookupActivity openBell(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        // The menu button is only tapped once the bottom menu is enabled.
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        NavigationDrawerFragment drawer = AppDriver.waitFor(main, NavigationDrawerFragment.class);
        AppDriver.click(drawer.getView(), R.id.inappButton);
        LookupActivity bell = AppDriver.waitForActivity(LookupActivity.class);
        // Waits for the list fragment inside the bell's activity, so callers can read the list at
        // once.
        AppDriver.waitFor(bell, InAppFragment.class);
        return bell;
    }

    @Test
    public void theBellListsAnInvitationAndOpensIt() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("InAppNotifications");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        InAppManager manager = Initializer.getInstance().getGlobalModel().getInAppManager();
        // Polls the manager's flag through a method reference until notifications count as unseen,
        // before the list is opened.
        AppDriver.waitUntil("unseen notifications", manager::getHasNotifications);

        View list = openBell(main).getWindow().getDecorView();
        AppDriver.waitUntil("the invitation", () -> AppDriver.showsText(list, "Tom Reed invited you to Pipeline review"));
        // Listing them marks them seen.
        AppDriver.waitUntil("seen", () -> !manager.getHasNotifications());

        AppDriver.clickText(list, "Tom Reed invited you to Pipeline review");
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        // The invitation opens the appointment it refers to.
        AppDriver.waitUntil("the appointment", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "Pipeline review"));
    }

    @Test
    public void theListFollowsItsSettingsAndOpensARecordsGroupedNotifications() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("InAppNotifications");
        LookupActivity bell = openBell(AppDriver.signInToMain(AppDriver.SPACE_NAME));
        View list = bell.getWindow().getDecorView();
        // Links to the same account are shown as one grouped line instead of one line per contact.
        AppDriver.waitUntil("the grouped links", () -> AppDriver.showsText(list, "2 contacts were linked to the accounts Castellan Foods"));
        assertTrue(AppDriver.showsText(list, "Tom Reed invited you to Pipeline review"));

        // The view settings: Activities off, saved with Done; the list reloads without the invitation.
        AppDriver.clickMenu(bell, bell.getString(R.string.lng_menu_view_settings));
        SettingsActivity settings = AppDriver.waitForActivity(SettingsActivity.class);
        // Finds the Activities label, then climbs to its Setting row so that the row's own
        // switcher is clicked.
        View row = AppDriver.findText(settings.getWindow().getDecorView(), settings.getString(R.string.lng_inapp_settings_activities));
        while (!(row instanceof Setting)) {
            row = (View) row.getParent();
        }
        // Turns the Activities group off.
        AppDriver.click(row, R.id.switcher);
        AppDriver.clickText(settings.getWindow().getDecorView(), settings.getString(R.string.lng_done));
        // Passes the settings activity's result back to the bell's activity, which reloads the
        // list.
        SharingTest.returnResult(settings, bell);
        // Both conditions together: the invitation is gone and the grouped line stays.
        AppDriver.waitUntil("the list without the invitation", () -> !AppDriver.showsText(list, "invited you")
                && AppDriver.showsText(list, "2 contacts were linked to the accounts Castellan Foods"));

        AppDriver.clickText(list, "2 contacts were linked to the accounts Castellan Foods");
        LookupActivity group = AppDriver.waitForActivity(LookupActivity.class);
        InAppEntitiesFragment contacts = AppDriver.waitFor(group, InAppEntitiesFragment.class);
        AppDriver.waitUntil("the linked contacts", () -> AppDriver.showsText(contacts.getView(), "Elise Roux") && AppDriver.showsText(contacts.getView(), "Marc Dubois"));
        // Only the two linked contacts belong to this group.
        assertFalse(AppDriver.showsText(contacts.getView(), "Luc Moreau"));
    }

    /** The view settings: Emails, turned off with its only kind, stays off when Activities is turned off and on again. */
    @Test
    public void aGroupTurnedOffStaysOffWhenAnotherIsTurnedOn() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("InAppNotifications");
        LookupActivity bell = openBell(AppDriver.signInToMain(AppDriver.SPACE_NAME));
        AppDriver.clickMenu(bell, bell.getString(R.string.lng_menu_view_settings));
        SettingsActivity settings = AppDriver.waitForActivity(SettingsActivity.class);
        Setting sent = settingRow(settings, R.string.lng_inapp_settings_send_receive);
        Setting activities = settingRow(settings, R.string.lng_inapp_settings_activities);
        // Turns Emails off first.
        AppDriver.click(sent, R.id.switcher);
        AppDriver.click(activities, R.id.switcher);
        // Activities goes off and then back on; Emails must not turn on with it.
        AppDriver.click(activities, R.id.switcher);
        assertFalse(sent.isChecked());
    }

    private static Setting settingRow(SettingsActivity settings, int name) {
        // Same climb as above: from the label text up to the enclosing Setting row.
        View row = AppDriver.findText(settings.getWindow().getDecorView(), settings.getString(name));
        while (!(row instanceof Setting)) {
            row = (View) row.getParent();
        }
        return (Setting) row;
    }

    @Test
    public void withoutThePlanFeatureTheServerRefusesThem() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        InAppManager manager = Initializer.getInstance().getGlobalModel().getInAppManager();

        View list = openBell(main).getWindow().getDecorView();
        // Without the feature, the list shows the unknown-error text in place of notifications.
        AppDriver.waitUntil("the error", () -> AppDriver.showsText(list, main.getString(R.string.lng_inapp_error_unknown_error)));
        assertFalse(AppDriver.showsText(list, "invited you"));
        // No notifications were fetched, so the unseen flag stays false.
        assertFalse(manager.getHasNotifications());
    }
}
