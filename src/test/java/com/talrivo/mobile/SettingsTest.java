package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.AboutActivity;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.EditForm.userSettings.UserSettingsEditFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;
import com.talrivo.mobile.Fragments.Settings.LanguagesFragment;
import com.talrivo.mobile.Fragments.Settings.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** Settings and profile: the navigation menu's settings, the language and the user's own profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SettingsTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void cleanup() {
        AppDriver.cleanup();
        Locale.setDefault(locale);
    }

    /** From the start through the navigation menu's settings button. */
    static SettingsActivity openSettings() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        View decor = main.getWindow().getDecorView();
        AppDriver.waitUntil("the bottom menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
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
        SettingsActivity languages = AppDriver.waitForActivity(SettingsActivity.class);
        AppDriver.waitFor(languages, LanguagesFragment.class);
        AppDriver.waitUntil("the languages", () -> AppDriver.findText(languages.getWindow().getDecorView(), "Deutsch") != null);
        AppDriver.clickText(languages.getWindow().getDecorView(), "Deutsch");
        AppDriver.waitUntil("the language screen closed", languages::isFinishing);

        // The next screen opens in German.
        AppDriver.clickText(settings.getWindow().getDecorView(), "About");
        AboutActivity about = AppDriver.waitForActivity(AboutActivity.class);
        assertEquals("de", about.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", Locale.getDefault().getLanguage());
    }

    @Test
    public void theUsersProfileChangesOnTheServer() throws Exception {
        SettingsActivity settings = openSettings();
        // The row, not the group of the same name above it.
        View row = settings.getWindow().getDecorView().findViewById(R.id.setting_layout);
        AppDriver.click(((ViewGroup) row).getChildAt(1), R.id.item_layout);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        UserSettingsEditFragment profile = AppDriver.waitFor(form, UserSettingsEditFragment.class);
        AppDriver.waitUntil("the user's names", () -> AppDriver.findText(profile.getView(), "Anna") != null);
        AppDriver.findText(profile.getView(), "Anna").setText("Annika");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the form closed", form::isFinishing);
        assertEquals("Annika", Initializer.getInstance().getGlobalModel().getTokenManager().getUserProfile().getFirstName());
    }
}
