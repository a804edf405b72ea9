/*
 * Covers the main screen after sign-in: its first screen with and without the HomeScreen feature,
 * the bottom menu's four overlays and its middle button, the order of permission requests, the
 * rating dialog and a tap while the app is stopped. shows scans the fragment manager for an added
 * fragment of an exact class. Each tap on the bottom menu waits first for bottom_menu to be
 * enabled. The last test builds MainActivity through a controller it holds, so it can move the
 * screen through pause, stop and resume itself.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Fragments.Calendar.CalendarFragment;
import com.talrivo.mobile.Fragments.FavoritesFragment;
import com.talrivo.mobile.Fragments.GlobalSearchFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewNavigationFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;
import com.talrivo.mobile.Fragments.Navigator.NavigatorFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerCalendarFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: its first screen, the bottom menu's overlays, the permission requests and the rating dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class MainScreenTest {
    /**
     * JUnit runs this after every test, whether it passed or failed, and leaves the reset itself
     * to AppDriver.cleanup.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /**
     * The class is compared exactly, so subclasses do not count; isAdded skips fragments still
     * listed but no longer added.
     */
    private static boolean shows(MainActivity main, Class<? extends Fragment> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == c && f.isAdded()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theBottomMenuOpensAndClosesItsOverlays() throws Exception {
        Engine.grantSubscription(AppDriver.SPACE);
        // With HomeScreen granted the first screen is the navigator, unlike the next test which
        // grants no feature.
        Engine.grantFeature("HomeScreen");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        View decor = main.getWindow().getDecorView();

        AppDriver.waitFor(main, NavigatorFragment.class);
        assertEquals(WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN, main.getPreviewScreen());
        AppDriver.screenshot(main, "main");

        Object[][] overlays = {{R.id.favoritesButton, FavoritesFragment.class}, {R.id.searchButton, GlobalSearchFragment.class},
                {R.id.createButton, AddNewNavigationFragment.class}, {R.id.menuButton, NavigationDrawerFragment.class}};
        for (Object[] overlay : overlays) {
            // The menu's enabled state is checked again before each of the four taps, not once for
            // all.
            AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
            AppDriver.click(decor, (Integer) overlay[0]);
            // The Object[][] table loses the element types, so the class is cast back; the cast is
            // unchecked, hence the suppression.
            @SuppressWarnings("unchecked") Class<? extends Fragment> c = (Class<? extends Fragment>) overlay[1];
            AppDriver.waitUntil(c.getSimpleName(), () -> shows(main, c));
        }
        // After the drawer opens, the create overlay opened just before it must be gone, one
        // overlay at a time.
        AppDriver.waitUntil("one overlay at a time", () -> !shows(main, AddNewNavigationFragment.class));

        // Tapping the chosen button again closes its overlay.
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        AppDriver.waitUntil("the overlay closed", () -> !shows(main, NavigationDrawerFragment.class));
        // Closing the last overlay leaves the first screen, the navigator, in place.
        assertTrue(shows(main, NavigatorFragment.class));
    }

    @Test
    public void withoutTheHomePlanTheFirstScreenIsTheCalendarWithItsVoyager() {
        // No HomeScreen feature is granted here, so the first screen must differ from the test
        // above.
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);

        AppDriver.waitFor(main, CalendarFragment.class);
        assertEquals(WindowManager.PreviewScreenType.PREVIEW_CALENDAR, main.getPreviewScreen());
        assertFalse(shows(main, NavigatorFragment.class));

        // The middle button opens the voyager of the screen shown.
        View decor = main.getWindow().getDecorView();
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.voyagerButton);
        AppDriver.waitUntil("the calendar's voyager", () -> shows(main, VoyagerCalendarFragment.class));
    }

    @Test
    public void callPermissionsAreAskedFirstThenNotifications() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        ShadowActivity shadow = shadowOf(main);

        ShadowActivity.PermissionsRequest call = shadow.getLastRequestedPermission();
        // The first request holds both call permissions, in this order.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE}, call.requestedPermissions);
        shadow.grantPermissions(call.requestedPermissions);
        // The test runner does not call onRequestPermissionsResult by itself, so it is called by
        // hand with both granted; the next request comes after it.
        main.onRequestPermissionsResult(call.requestCode, call.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        ShadowActivity.PermissionsRequest notifications = shadow.getLastRequestedPermission();
        // getLastRequestedPermission now returns the notification request made after the call
        // permissions were answered.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, notifications.requestedPermissions);
    }

    @Test
    public void theRatingDialogComesAfterTenLaunchesAndLaterPutsItOff() {
        // Nine earlier launches of the main screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("RATING_DIALOG", 0).edit()
                .putInt("LAUNCH_TIMES", 9).putLong("FIRST_HIT_DATE", System.currentTimeMillis()).commit();
        // The count and first date are committed before sign-in, so this launch is the tenth.
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);

        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertTrue(AppDriver.showsText(rating.getWindow().getDecorView(), main.getString(R.string.lng_rating_content)));
        // button2 is the dialog's negative button, the one the test name calls putting it off.
        AppDriver.clickDialogButton(android.R.id.button2);
        assertFalse(rating.isShowing());

        // Clearing the latest dialog means the null check below sees only dialogs shown after
        // recreate, which runs the launch again.
        ShadowDialog.reset();
        main.recreate();
        AppDriver.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTapWhileTheAppIsAwayIsDroppedAndTheMenuWorksWhenItIsBack() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("HomeScreen");
        // Signs in without signInToMain, so the test builds MainActivity itself through a
        // controller it can drive.
        AppDriver.chooseSpace(AppDriver.signIn(AppDriver.start()), AppDriver.SPACE_NAME);
        Intent[] next = new Intent[1];
        // Polls the app's started intents, dropping each one taken, until one targets
        // MainActivity.
        AppDriver.waitUntil("the main screen started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        // setup runs create, start and resume with the same intent the app started.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        MainActivity main = controller.get();
        View decor = main.getWindow().getDecorView();
        AppDriver.waitFor(main, NavigatorFragment.class);
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());

        // The app goes to the background and its state is saved: a late tap opens nothing.
        controller.pause().stop().saveInstanceState(new Bundle());
        AppDriver.click(decor, R.id.menuButton);
        // The tap is asserted at once, with no wait, because it must open nothing.
        assertFalse(shows(main, NavigationDrawerFragment.class));

        // Back in front, the menu opens its overlays again.
        controller.start().resume();
        AppDriver.click(decor, R.id.favoritesButton);
        AppDriver.waitUntil("FavoritesFragment", () -> shows(main, FavoritesFragment.class));
    }
}
