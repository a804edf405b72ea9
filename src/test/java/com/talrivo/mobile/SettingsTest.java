/*
 * Robolectric tests that drive the app's settings through its UI and check the outcome in the
 * global model or on screens opened anew. Each test signs in, opens the navigation drawer and taps
 * its settings button. It then changes the language, the profile's first name, the primary sign-in
 * provider, location tracking or the app preferences. The helpers build on each other:
 * openSettings feeds openProfile, and tapRow feeds change. Each step waits through AppDriver for
 * the activity, fragment or text it needs before acting. The default Locale is saved per test
 * instance and restored after each test, since a language choice replaces it.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.services.domain.client.ClientSettings;
import com.talrivo.mobile.Activities.AboutActivity;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Forms.Label;
import com.talrivo.mobile.Elements.Settings.Setting;
import com.talrivo.mobile.Fragments.EditForm.userSettings.UserSettingsEditFragment;
import com.talrivo.mobile.Fragments.Login.SelectSpaceFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;
import com.talrivo.mobile.Fragments.Settings.LanguagesFragment;
import com.talrivo.mobile.Fragments.Settings.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import java.util.Locale;

/** Settings and profile: the navigation menu's settings, the language and the user's own profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SettingsTest {
    /**
     * Captured when JUnit creates the instance for a test, so it holds the locale from before that
     * test's language change.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void cleanup() {
        // Resets the app first, then puts back the JVM-wide default, which the language test
        // leaves set to German.
        AppDriver.cleanup();
        Locale.setDefault(locale);
    }

    /** From the start through the navigation menu's settings button. */
    static SettingsActivity openSettings() {
        // The subscription must be granted before signing in; the overload below is for tests that
        // sign in another way.
        Engine.grantSubscription(AppDriver.SPACE);
        return openSettings(AppDriver.signInToMain(AppDriver.SPACE_NAME));
    }

    /**
     * Needs a main screen that has already signed in; it returns only once the settings list
     * fragment is attached.
     */
    private static SettingsActivity openSettings(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        // The menu button is tapped only after the bottom menu reports itself enabled.
        AppDriver.waitUntil("the bottom menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        // The drawer must be attached before its settings button can be found in the decor view.
        AppDriver.waitFor(main, NavigationDrawerFragment.class);
        AppDriver.click(decor, R.id.settingsButton);
        SettingsActivity settings = AppDriver.waitForActivity(SettingsActivity.class);
        AppDriver.waitFor(settings, SettingsFragment.class);
        return settings;
    }

    @Test
    public void aLanguageChosenInTheSettingsBecomesTheAppsLocale() {
        SettingsActivity settings = openSettings();
        AppDriver.clickText(settings.getWindow().getDecorView(), "Language");
        // The language row opens a second SettingsActivity on top of the first, and
        // waitForActivity hands back that new one.
        SettingsActivity languages = AppDriver.waitForActivity(SettingsActivity.class);
        AppDriver.waitFor(languages, LanguagesFragment.class);
        AppDriver.waitUntil("the languages", () -> AppDriver.findText(languages.getWindow().getDecorView(), "Deutsch") != null);
        AppDriver.clickText(languages.getWindow().getDecorView(), "Deutsch");
        // Picking a language finishes the language screen, which leaves the first settings screen
        // in front for the next tap.
        AppDriver.waitUntil("the language screen closed", languages::isFinishing);

        // The next screen opens in German.
        AppDriver.clickText(settings.getWindow().getDecorView(), "About");
        AboutActivity about = AppDriver.waitForActivity(AboutActivity.class);
        // Checks both the new activity's resource configuration and the process default, so a
        // change to only one of them fails.
        assertEquals("de", about.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", Locale.getDefault().getLanguage());
    }

    /** Opens the user's profile form from the settings and waits for the user's names. */
    private static EditableFormActivity openProfile() {
        SettingsActivity settings = openSettings();
        // The row, not the group of the same name above it.
        View row = settings.getWindow().getDecorView().findViewById(R.id.setting_layout);
        // getChildAt(1) takes the row after the first child of the first setting_layout found, and
        // the cast requires that view to be a ViewGroup.
        AppDriver.click(((ViewGroup) row).getChildAt(1), R.id.item_layout);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        UserSettingsEditFragment profile = AppDriver.waitFor(form, UserSettingsEditFragment.class);
        // Waiting for the loaded first name ensures the profile data has arrived, so tests can
        // find the first-name field by that text.
        AppDriver.waitUntil("the user's names", () -> AppDriver.findText(profile.getView(), "Anna") != null);
        return form;
    }

    @Test
    public void theUsersProfileChangesOnTheServer() throws Exception {
        EditableFormActivity form = openProfile();
        AppDriver.findText(form.getWindow().getDecorView(), "Anna").setText("Annika");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the form closed", form::isFinishing);
        // Reads the saved name from the token manager's user profile, proving that the save
        // reached the model and not just the field.
        assertEquals("Annika", Initializer.getInstance().getGlobalModel().getTokenManager().getUserProfile().getFirstName());
    }

    @Test
    public void aPrimarySignInChosenInTheProfileIsKept() throws Exception {
        // Tom belongs to a space of its own identity provider too, so his profile offers the choice.
        Engine.grantSubscription(AppDriver.SPACE);
        // A different account signs in by hand instead of through signInToMain, choosing the space
        // on the space-selection fragment.
        LoginActivity login = AppDriver.start();
        AppDriver.enterCredentials(login, "tom.reed@example.com", "Harbor-2025");
        AppDriver.chooseSpace(AppDriver.waitFor(login, SelectSpaceFragment.class), AppDriver.SPACE_NAME);
        SettingsActivity settings = openSettings(AppDriver.waitForActivity(MainActivity.class));
        ViewGroup rows = settings.getWindow().getDecorView().findViewById(R.id.setting_layout);
        // Unlike openProfile, this waits for a second row, because the row list fills in after the
        // screen opens.
        AppDriver.waitUntil("the rows", () -> rows.getChildCount() > 1);
        AppDriver.click(rows.getChildAt(1), R.id.item_layout);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        UserSettingsEditFragment profile = AppDriver.waitFor(form, UserSettingsEditFragment.class);

        // The row is found by its localized label, so the test runs in any locale.
        tapRow(profile.getView(), form.getString(R.string.lng_sso_primary_idp));
        SettingsActivity idps = AppDriver.waitForActivity(SettingsActivity.class);
        AppDriver.waitUntil("the providers", () -> AppDriver.findText(idps.getWindow().getDecorView(), "Contoso ID") != null);
        AppDriver.clickText(idps.getWindow().getDecorView(), "Contoso ID");
        // Choosing a provider closes the provider list, and the choice is only kept once the
        // form's Save succeeds.
        AppDriver.waitUntil("the providers closed", idps::isFinishing);
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the form closed", form::isFinishing);
        assertEquals("Contoso ID", Initializer.getInstance().getGlobalModel().getTokenManager().getUserProfile().getDefaultUserIpd().name);
    }

    /** Location tracking, once accepted, is turned off in the preferences without the location permission. */
    @Test
    public void locationTrackingTurnsOffWithoutThePermission() {
        // The feature is granted before signing in and opening the settings.
        Engine.grantFeature("LocationTracking");
        SettingsActivity settings = openSettings();
        ClientSettings client = Initializer.getInstance().getGlobalModel().getServiceContainer().getClientSettings();
        // Starts accepted, so that tapping the row must turn tracking off; the test grants no
        // location permission.
        client.setUserAcceptedLocationTracking(true);
        tapRow(settings.getWindow().getDecorView(), settings.getString(R.string.lng_settings_preferences));
        SettingsActivity preferences = AppDriver.waitForActivity(SettingsActivity.class);
        tapRow(preferences.getWindow().getDecorView(), preferences.getString(R.string.lng_settings_tracking_location));
        assertFalse(client.hasUserAcceptedLocationTracking());
    }

    /** Taps the settings row named name (its switch, if it has one). */
    private static void tapRow(View list, String name) {
        // Waits for the text before looking it up again, because the list may still be filling in.
        AppDriver.waitUntil(name, () -> AppDriver.findText(list, name) != null);
        View row = AppDriver.findText(list, name);
        // Climbs from the text view to its enclosing Setting, so the label must sit inside a
        // Setting or the climb leaves the view tree.
        while (!(row instanceof Setting)) {
            row = (View) row.getParent();
        }
        // Clicks item_layout inside the Setting row, which toggles a switch or opens the row's
        // screen.
        AppDriver.click(row, R.id.item_layout);
    }

    /** Opens the row's screen and taps its row named item; the screen opened. */
    private static SettingsActivity change(View list, String row, String item) {
        tapRow(list, row);
        // The row must open a new SettingsActivity, and the item is looked up in that screen, not
        // in list.
        SettingsActivity screen = AppDriver.waitForActivity(SettingsActivity.class);
        tapRow(screen.getWindow().getDecorView(), item);
        // Returned so the caller can go back from the screen or finish it.
        return screen;
    }

    /** Sync, notifications, accessibility and the appointments' default duration, each set on its screen, are shown as set when the settings open anew. */
    @Test
    public void theApplicationsSettingsAreKept() {
        // The accessibility row needs a device that detects shaking.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Signs in directly rather than through openSettings() to keep the main activity, whose
        // drawer is used again after the settings close.
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        SettingsActivity settings = openSettings(main);
        View list = settings.getWindow().getDecorView();
        // Sync is toggled in place, so no screen opens.
        tapRow(list, "Sync");
        // Back returns to the settings list after the item is toggled, so list is still the screen
        // in front.
        change(list, "Notifications", "Reminders").onBackPressed();
        change(list, "Accessibility", "Voice control").onBackPressed();
        SettingsActivity defaults = change(list, "Default values", "Duration");
        // Tapping Duration opens a third SettingsActivity, the durations list; defaults is the
        // screen beneath it.
        SettingsActivity durations = AppDriver.waitForActivity(SettingsActivity.class);
        AppDriver.waitUntil("the durations", () -> AppDriver.findText(durations.getWindow().getDecorView(), "30 minutes") != null);
        AppDriver.clickText(durations.getWindow().getDecorView(), "30 minutes");
        // Selecting a duration finishes the list, which is the sign that the choice was stored.
        AppDriver.waitUntil("the duration saved", durations::isFinishing);
        // Both remaining screens are closed by hand, so the next settings screen is built from
        // stored values.
        defaults.finish();
        settings.finish();

        // The navigation menu is still open behind the settings.
        AppDriver.click(main.getWindow().getDecorView(), R.id.settingsButton);
        View rows = AppDriver.waitForActivity(SettingsActivity.class).getWindow().getDecorView();
        // The sync summary is the wait signal that the rows have rendered, and the assertions
        // after it check the other rows' summaries.
        AppDriver.waitUntil("the settings", () -> AppDriver.showsText(rows, "Auto sync off"));
        assertTrue(AppDriver.showsText(rows, "2 turned on"));
        assertTrue(AppDriver.showsText(rows, "All turned on"));
        tapRow(rows, "Default values");
        View values = AppDriver.waitForActivity(SettingsActivity.class).getWindow().getDecorView();
        // The chosen duration must show on a freshly opened Default values screen, not just on the
        // one that set it.
        AppDriver.waitUntil("the duration", () -> AppDriver.showsText(values, "30 minutes"));
    }

    /** The profile refuses an empty first name: the field's label shows the error icon. */
    @Test
    public void anEmptyFirstNameShowsTheLabelsErrorIcon() {
        EditableFormActivity form = openProfile();
        TextView first = AppDriver.findText(form.getWindow().getDecorView(), "Anna");
        // Clears the field that held the loaded first name.
        first.setText("");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        // A refused save keeps the form open.
        assertFalse(form.isFinishing());
        View field = first;
        // Climbs from the field to its Label, whose image_info icon is the error marker checked
        // below.
        while (!(field instanceof Label)) {
            field = (View) field.getParent();
        }
        assertEquals(View.VISIBLE, field.findViewById(R.id.image_info).getVisibility());
        // Closing the form drops the edit.
        form.onBackPressed();
        // Back closes the form even with the invalid edit in place.
        assertTrue(form.isFinishing());
    }
}
