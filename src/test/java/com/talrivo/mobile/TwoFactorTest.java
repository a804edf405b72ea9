/*
 * Robolectric tests that take LoginActivity through two-factor sign-in. Each test starts the app,
 * submits a user's credentials and then works on the fragment that follows. On the code screen a
 * test types a code, moves the code field, switches the method or recreates the activity; a user
 * with no enabled method gets the required screen. codeScreen has to run before enterCode because
 * it returns the confirm view that enterCode types into. AppDriver.cleanup runs after every test.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Fragments.Login.SelectSpaceFragment;
import com.talrivo.mobile.Fragments.Login.TwoFactorConfirmFragment;
import com.talrivo.mobile.Fragments.Login.TwoFactorMediatorFragment;
import com.talrivo.mobile.Fragments.Login.TwoFactorMethodsFragment;
import com.talrivo.mobile.Fragments.Login.TwoFactorRequiredFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Two-factor sign-in: Mia's password is right and the server asks for the code it sends her (stubs/data/users.json). */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorTest {
    /**
     * The user whose correct password is followed by a request for a code; codeScreen pairs this
     * address with its password.
     */
    private static final String MIA = "mia.stone@example.com";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Mia's email and password: the screen that asks for the code sent through her default method (email). */
    private static View codeScreen(LoginActivity activity) {
        AppDriver.enterCredentials(activity, MIA, "Stone-2025");
        // The confirm fragment's view is captured first, because later steps type into it. The
        // wait on the next line searches the whole window's decor view, so the sent-code message
        // is found wherever on the window it appears.
        View confirm = AppDriver.waitFor(activity, TwoFactorConfirmFragment.class).getView();
        View decor = activity.getWindow().getDecorView();
        AppDriver.waitUntil("the code sent", () -> AppDriver.showsText(decor, activity.getString(R.string.lng_two_fa_confirm_successful_sent_pin_code)));
        return confirm;
    }

    private static void enterCode(View confirm, String code) {
        AppDriver.type(confirm, R.id.pin_code, code);
        // The button is clicked only after the typed code has enabled it, so the click never lands
        // on a disabled button.
        AppDriver.waitUntil("the verify button enabled", () -> confirm.findViewById(R.id.submit_button).isEnabled());
        AppDriver.click(confirm, R.id.submit_button);
    }

    @Test
    public void theCodeSentToTheUserCompletesTheSignIn() {
        LoginActivity activity = AppDriver.start();
        View confirm = codeScreen(activity);
        // The masked address on the confirm view shows that the code went through the email
        // method.
        assertTrue(AppDriver.showsText(confirm, "m***@example.com"));

        enterCode(confirm, "482615");

        // The test passes only when the space picker appears after the code is accepted.
        AppDriver.waitFor(activity, SelectSpaceFragment.class);
    }

    /** The code field taken off the screen and put back, as a list or a pager does with a view, still takes the code. */
    @Test
    public void theCodeFieldPutBackOnTheScreenStillTakesTheCode() {
        LoginActivity activity = AppDriver.start();
        View confirm = codeScreen(activity);
        View pin = confirm.findViewById(R.id.pin_code);
        ViewGroup parent = (ViewGroup) pin.getParent();
        // The index is saved so that the field goes back to the same position among its siblings
        // when it is re-added.
        int index = parent.indexOfChild(pin);
        parent.removeView(pin);
        parent.addView(pin, index);

        enterCode(confirm, "482615");

        AppDriver.waitFor(activity, SelectSpaceFragment.class);
    }

    @Test
    public void aWrongCodeIsRefusedWithTheAppsMessage() {
        LoginActivity activity = AppDriver.start();
        View confirm = codeScreen(activity);

        enterCode(confirm, "111111");

        View decor = activity.getWindow().getDecorView();
        AppDriver.waitUntil("the refusal", () -> AppDriver.showsText(decor, activity.getString(R.string.lng_two_fa_confirm_incorrect_pin_code)));
        // After a refusal no fragment may be tagged with the space picker's simple class name, so
        // sign-in did not go on.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SelectSpaceFragment.class.getSimpleName()));
    }

    @Test
    public void moreOptionsLetsTheUserTakeTheCodeByAnotherMethod() {
        LoginActivity activity = AppDriver.start();
        AppDriver.click(codeScreen(activity), R.id.more_options);

        View methods = AppDriver.waitFor(activity, TwoFactorMethodsFragment.class).getView();
        // The methods arrive after the fragment is shown, so the test waits for the masked phone
        // number before tapping it.
        AppDriver.waitUntil("the methods", () -> AppDriver.showsText(methods, "+44 7700 ***107"));
        AppDriver.clickText(methods, "+44 7700 ***107");
        AppDriver.click(methods, R.id.submit_button);

        // A new confirm fragment for the chosen method; its masked number shows that the code was
        // sent by SMS.
        View sms = AppDriver.waitFor(activity, TwoFactorConfirmFragment.class).getView();
        assertTrue(AppDriver.showsText(sms, "+44 7700 ***107"));
        enterCode(sms, "482615");
        AppDriver.waitFor(activity, SelectSpaceFragment.class);
    }

    @Test
    public void aUserWithoutAnEnabledMethodIsToldToSetOneUp() {
        LoginActivity activity = AppDriver.start();
        // A second stub user, who has no enabled method.
        AppDriver.enterCredentials(activity, "leo.park@example.com", "Park-2025");

        View required = AppDriver.waitFor(activity, TwoFactorRequiredFragment.class).getView();
        assertTrue(AppDriver.showsText(required, activity.getString(R.string.lng_two_fa_require_title)));
        AppDriver.click(required, R.id.submit_button);
        // Pending work is run first, so the absence check below is not passing only because it ran
        // too early.
        AppDriver.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TwoFactorConfirmFragment.class.getSimpleName()));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theCodeCellsKeepTheirTextSizeOnADenseScreen() {
        LoginActivity activity = AppDriver.start();
        // Child 1 of the pin field is taken as the row of cells, and its first child as the first
        // cell.
        ViewGroup cells = (ViewGroup) ((ViewGroup) codeScreen(activity).findViewById(R.id.pin_code)).getChildAt(1);
        // 24 dp at density 2.
        assertEquals(48f, ((TextView) cells.getChildAt(0)).getTextSize(), 0.5f);
    }

    /** On the code screen, the activity recreated (as on a rotation) makes its fragments anew without a crash. */
    @Test
    public void theCodeScreenOutlivesTheActivitysRecreation() {
        // Built through ActivityController rather than AppDriver.start, so that recreate can be
        // called on it later.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        codeScreen(login.get());
        login.recreate();
        AppDriver.idle();
        // After recreate, get returns the new instance; it must still be running.
        assertFalse(login.get().isFinishing());
    }
}
