/*
 * Robolectric tests of the dynamic launcher shortcuts the app registers after sign-in. One test
 * takes the create-task shortcut from the ShortcutManager and launches its intent cold, following
 * the app through login and main to the task create form. The other signs in a second user by
 * password and checks that the set of shortcut ids matches that user's rights.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.Shortcuts.TaskShortcutActivity;
import com.talrivo.mobile.Fragments.EditForm.TaskCreateFragment;
import com.talrivo.mobile.Utils.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** App shortcuts: the launcher's create shortcuts, made from the user's rights, open the create form through the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ShortcutsTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    private static List<ShortcutInfo> shortcuts(MainActivity main) {
        // Reads the dynamic shortcuts the app has registered with the system ShortcutManager for
        // this context.
        return main.getSystemService(ShortcutManager.class).getDynamicShortcuts();
    }

    @Test
    public void theCreateTaskShortcutOpensTheNewTaskForm() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("Activity");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        // get() throws NoSuchElementException if no shortcut has this id, which fails the test.
        ShortcutInfo task = shortcuts(main).stream().filter(s -> s.getId().equals("SHORTCUT_CREATE_TASK")).findFirst().get();

        Robolectric.buildActivity(TaskShortcutActivity.class, task.getIntent()).setup();
        // The shortcut starts the app cold, so the waits follow the order the app takes: login,
        // main, the shortcut activity again, then the create form.
        AppDriver.waitForActivity(LoginActivity.class);
        AppDriver.waitForActivity(MainActivity.class);
        AppDriver.waitForActivity(TaskShortcutActivity.class);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);

        AppDriver.waitFor(form, TaskCreateFragment.class);
        // After this launch, the general create shortcut setting is expected to be absent or
        // empty.
        assertEquals("", Utility.getPipelinerSettingsSharedPrefs().getString("SHORTCUT_CREATE_GENERAL", ""));
    }

    @Test
    public void aUserGetsOnlyTheShortcutsThatHisRightsAllow() {
        Engine.grantSubscription(AppDriver.SPACE);
        LoginActivity login = AppDriver.start();
        AppDriver.enterCredentials(login, "tom.reed@example.com", "Harbor-2025");
        AppDriver.chooseSpace(AppDriver.waitFor(login, com.talrivo.mobile.Fragments.Login.SelectSpaceFragment.class), AppDriver.SPACE_NAME);
        MainActivity main = AppDriver.waitForActivity(MainActivity.class);

        Set<String> ids = new HashSet<>();
        shortcuts(main).forEach(s -> ids.add(s.getId()));
        // Compared as sets, so order does not matter; both ids are required and no others are
        // allowed.
        assertEquals(Set.of("SHORTCUT_CREATE_TASK", "SHORTCUT_CREATE_APPO"), ids);
    }
}
