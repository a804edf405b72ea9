package com.talrivo.mobile;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.InApp.InAppManager;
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
        AppDriver.cleanup();
    }

    private static LookupActivity openBell(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        NavigationDrawerFragment drawer = AppDriver.waitFor(main, NavigationDrawerFragment.class);
        AppDriver.click(drawer.getView(), R.id.inappButton);
        LookupActivity bell = AppDriver.waitForActivity(LookupActivity.class);
        AppDriver.waitFor(bell, InAppFragment.class);
        return bell;
    }

    @Test
    public void theBellListsAnInvitationAndOpensIt() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("InAppNotifications");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        InAppManager manager = Initializer.getInstance().getGlobalModel().getInAppManager();
        AppDriver.waitUntil("unseen notifications", manager::getHasNotifications);

        View list = openBell(main).getWindow().getDecorView();
        AppDriver.waitUntil("the invitation", () -> AppDriver.showsText(list, "Tom Reed invited you to Pipeline review"));
        // Listing them marks them seen.
        AppDriver.waitUntil("seen", () -> !manager.getHasNotifications());

        AppDriver.clickText(list, "Tom Reed invited you to Pipeline review");
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        AppDriver.waitUntil("the appointment", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "Pipeline review"));
    }

    @Test
    public void withoutThePlanFeatureTheServerRefusesThem() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        InAppManager manager = Initializer.getInstance().getGlobalModel().getInAppManager();

        View list = openBell(main).getWindow().getDecorView();
        AppDriver.waitUntil("the error", () -> AppDriver.showsText(list, main.getString(R.string.lng_inapp_error_unknown_error)));
        assertFalse(AppDriver.showsText(list, "invited you"));
        assertFalse(manager.getHasNotifications());
    }
}
