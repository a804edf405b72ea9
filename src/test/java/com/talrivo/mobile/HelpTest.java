/*
 * Robolectric UI tests for the help and about screens. Each test grants a subscription through
 * Engine, signs in and reaches its screen through the navigation drawer, then follows taps into
 * the next activities and checks the text they show. The support-request test also reads Engine's
 * inbox for the line the form sent. menu and openHelp have no access modifier, so other tests in
 * the package can reach the drawer and help screen the same way.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.AboutActivity;
import com.talrivo.mobile.Activities.CustomActivity;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.LicensesActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Activities.YoutubeActivity;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;
import com.talrivo.mobile.Fragments.Settings.SupportFragment;
import com.talrivo.mobile.Fragments.SupportCreateSuccessFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Help and about: the help screen's intro video and support request, the about screen and the licences. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class HelpTest {
    @After
    public void cleanup() {
        // Hands teardown to AppDriver after every test.
        AppDriver.cleanup();
    }

    /** Opens the navigation menu and taps the item with this text. */
    static void menu(MainActivity main, String item) {
        View decor = main.getWindow().getDecorView();
        // Waits for the bottom menu to be enabled before tapping the menu button, so the tap is
        // not made while the menu is still off.
        AppDriver.waitUntil("the bottom menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        // clickText searches the decor view at once, so the drawer fragment must be attached
        // before its item text is looked up.
        AppDriver.waitFor(main, NavigationDrawerFragment.class);
        AppDriver.clickText(decor, item);
    }

    /** From the start to the help screen. */
    static SupportFragment openHelp() {
        // The subscription is granted before sign-in, so the space is subscribed when the main
        // activity opens.
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        menu(main, "Help");
        // Help opens in a CustomActivity; the fragment is awaited inside that activity, not in
        // main.
        return AppDriver.waitFor(AppDriver.waitForActivity(CustomActivity.class), SupportFragment.class);
    }

    @Test
    public void helpPlaysTheIntroVideoAndSendsASupportRequest() {
        SupportFragment help = openHelp();
        AppDriver.clickText(help.getView(), "Getting started");
        YoutubeActivity video = AppDriver.waitForActivity(YoutubeActivity.class);
        // The video screen must show the id from the youtube_id resource, which ties it to the
        // configured video.
        assertTrue(AppDriver.showsText(video.getWindow().getDecorView(), video.getString(R.string.youtube_id)));
        video.finish();

        AppDriver.clickText(help.getView(), "Contact support");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View decor = form.getWindow().getDecorView();
        AppDriver.waitUntil("the form", () -> AppDriver.showsText(decor, "Subject"));
        // The first input takes the subject and the last takes the message. Inputs in between keep
        // their values, which appear as Normal in the expected inbox line.
        List<EditText> inputs = ReportProblemTest.inputs(decor);
        inputs.get(0).setText("Sync stops");
        inputs.get(inputs.size() - 1).setText("The sync stops at half way every morning.");
        AppDriver.clickMenu(form, "Send");
        CustomActivity done = AppDriver.waitForActivity(CustomActivity.class);
        AppDriver.waitFor(done, SupportCreateSuccessFragment.class);
        // The line joins subject, the untouched middle field and message with " | ".
        assertEquals("support request: Sync stops | Normal | The sync stops at half way every morning.", Engine.inbox().get(0));
    }

    @Test
    public void aboutShowsTheVersionAndTheLicences() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        View decor = main.getWindow().getDecorView();
        AppDriver.waitUntil("the bottom menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        AppDriver.waitFor(main, NavigationDrawerFragment.class);
        AppDriver.click(decor, R.id.settingsButton);
        SettingsActivity settings = AppDriver.waitForActivity(SettingsActivity.class);
        // The settings rows load after the activity starts, so the About row is polled for before
        // it is tapped.
        AppDriver.waitUntil("the About row", () -> AppDriver.findText(settings.getWindow().getDecorView(), "About") != null);
        AppDriver.clickText(settings.getWindow().getDecorView(), "About");
        AboutActivity about = AppDriver.waitForActivity(AboutActivity.class);
        TextView version = about.findViewById(R.id.versionText);
        // The shown version must equal the build's VERSION_NAME.
        assertEquals(BuildConfig.VERSION_NAME, version.getText().toString());
        AppDriver.click(about.getWindow().getDecorView(), R.id.licensesText);
        LicensesActivity licences = AppDriver.waitForActivity(LicensesActivity.class);
        assertTrue(AppDriver.showsText(licences.getWindow().getDecorView(), "Apache License 2.0"));
    }
}
