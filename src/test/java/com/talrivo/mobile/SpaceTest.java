/*
 * Drives LoginActivity through AppDriver to check choosing a space after sign-in. A space with no
 * subscription shows its ended state and is refused. Once Engine grants it, the same choice
 * connects the database and opens MainActivity. A trial space shows that its trial has ended. A
 * LoginActivity started with the select-space extra changes the last opened space, and sign-out
 * clears the token and returns to the email form. Engine grants take effect only for choices made
 * after them, so each test grants before it chooses.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.Login.EnvironmentLoginFragment;
import com.talrivo.mobile.Fragments.Login.SelectSpaceFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a space behind the subscription gate, its first download, switching space and signing out. */
@RunWith(RobolectricTestRunner.class)
public class SpaceTest {
    /**
     * JUnit runs this after every test, including one that failed.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    @Test
    public void anEndedSpaceIsRefusedAndAGrantedOneDownloadsAndOpensMain() throws Exception {
        LoginActivity activity = AppDriver.start();
        SelectSpaceFragment list = AppDriver.signIn(activity);
        // Before any grant, the space's row already carries the expired label, which is why the
        // choice below is refused.
        assertTrue(AppDriver.showsText(list.getView(), activity.getString(R.string.lng_entry_cell_expired)));

        AppDriver.chooseSpace(list, AppDriver.SPACE_NAME);
        AppDriver.waitUntil("the expired notice", () -> AppDriver.showsText(list.getView(), activity.getString(R.string.lng_entry_expired)));
        // Refusal keeps the user on LoginActivity: no activity was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Back closes the expired notice so the list can be used again; the grant must come before
        // the second choice for it to succeed.
        activity.onBackPressed();
        Engine.grantSubscription(AppDriver.SPACE);
        AppDriver.chooseSpace(list, AppDriver.SPACE_NAME);
        AppDriver.waitForActivity(MainActivity.class);
        GlobalModel model = Initializer.getInstance().getGlobalModel();
        // A successful choice leaves the database connected and records the chosen space as the
        // last opened one.
        assertTrue(model.isDbConnected());
        assertEquals(AppDriver.SPACE, model.getTokenManager().getLastOpenedSpace().getName());
    }

    @Test
    public void aTrialSpaceShowsItsTrialEnded() {
        LoginActivity activity = AppDriver.start();
        SelectSpaceFragment list = AppDriver.signIn(activity);
        AppDriver.waitUntil("the trial's row", () -> AppDriver.showsText(list.getView(), activity.getString(R.string.lng_entry_cell_trial_expired)));

        AppDriver.chooseSpace(list, "Harbor Trading");
        AppDriver.waitUntil("the trial's notice", () -> AppDriver.showsText(list.getView(), activity.getString(R.string.lng_entry_trial_expired)));
    }

    @Test
    public void switchingSpaceOpensTheOtherOne() throws Exception {
        // Both spaces need a grant, since a space without one is refused as in the first test.
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantSubscription("harbor");
        AppDriver.signInToMain(AppDriver.SPACE_NAME);

        // The settings screen's "switch space" opens LoginActivity so.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.INTENT_PARAM_SHOW_SELECT_SPACE, true);
        LoginActivity switcher = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AppDriver.chooseSpace(AppDriver.waitFor(switcher, SelectSpaceFragment.class), "Harbor Trading");

        // The switcher finishes itself once the other space is open, so isFinishing marks the end
        // of the switch.
        AppDriver.waitUntil("the switch", switcher::isFinishing);
        GlobalModel model = Initializer.getInstance().getGlobalModel();
        assertTrue(model.isDbConnected());
        assertEquals("harbor", model.getTokenManager().getLastOpenedSpace().getName());
    }

    @Test
    public void signOutReturnsToSignIn() {
        LoginActivity activity = AppDriver.start();
        AppDriver.signIn(activity);

        AppDriver.clickMenu(activity, activity.getString(R.string.lng_entry_sign_out));
        // button1 is the alert dialog's positive button, here confirming the sign-out.
        AppDriver.clickDialogButton(android.R.id.button1);

        LoginActivity next = AppDriver.waitForActivity(LoginActivity.class);
        View login = AppDriver.waitFor(next, EnvironmentLoginFragment.class).getView();
        // Sign-out finishes the old LoginActivity, starts a new one on the login form and leaves
        // no stored token.
        assertTrue(activity.isFinishing());
        assertFalse(Initializer.getInstance().getGlobalModel().getTokenManager().hasToken());
        AppDriver.waitUntil("the email field", () -> login.findViewById(R.id.emailInput).isShown());
    }
}
