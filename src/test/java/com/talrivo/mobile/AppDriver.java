package com.talrivo.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.Login.EnvironmentLoginFragment;
import com.talrivo.mobile.Fragments.Login.PasswordFragment;
import com.talrivo.mobile.Fragments.Login.SelectSpaceFragment;
import com.talrivo.mobile.Utils.CommonTaskLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Drives the app through its own screens, as a user would, for the tests of every job: start,
 * sign in as the stub user (stubs/data/users.json), choose a space, reach MainActivity. A test
 * grants the space first (Engine.grantSubscription) and calls cleanup() in its @After.
 */
public final class AppDriver {
    public static final String EMAIL = "anna.berg@example.com";
    public static final String PASSWORD = "Northwind-2025";
    /** The user's first space (stubs/data/spaces.json): its name and the name the list shows. */
    public static final String SPACE = "northwind";
    public static final String SPACE_NAME = "Northwind Sales";

    /** An exception that ended one of the app's threads (the app would have crashed), until cleanup(). */
    private static volatile Throwable crash;

    private AppDriver() {
    }

    /** Launches LoginActivity as the launcher does and settles its first screen. */
    public static LoginActivity start() {
        // The app's Crashlytics ends the process on an uncaught exception: the test records it and fails instead.
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper's due work and lets its clock go on by 50 ms, so that delayed posts run too. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main looper while background work runs, until the condition holds; fails after 30 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            Throwable failure = crash;
            if (failure != null) {
                crash = null;
                throw new AssertionError("the app crashed while waiting for " + what, failure);
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The fragment of class c that the activity shows, once it shows one (waits). */
    public static <T extends Fragment> T waitFor(FragmentActivity activity, Class<T> c) {
        Object[] found = new Object[1];
        waitUntil(c.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == c && f.isResumed() && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return c.cast(found[0]);
    }

    /** Types text into the app's input with this id (an EditText or a view holding one). */
    public static void type(View root, int id, String text) {
        View input = root.findViewById(id);
        assertNotNull("no input " + id, input);
        EditText edit = input instanceof EditText ? (EditText) input : findEditText(input);
        edit.requestFocus();
        edit.setText(text);
        idle();
    }

    /** Clicks the view with this id, as a tap does. */
    public static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    /** Clicks the shown view whose text is text (a list row holding it, or a button). */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view with text " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The shown TextView under root whose text is text (an input's, whose floating label is text), or null. */
    public static TextView findText(View root, String text) {
        return find(root, t -> text.contentEquals(t));
    }

    /** Whether some shown text (or an input's floating label) under root contains part. */
    public static boolean showsText(View root, String part) {
        return find(root, t -> t.toString().contains(part)) != null;
    }

    private static TextView find(View root, Predicate<CharSequence> test) {
        if (root instanceof TextView && root.isShown() && test.test(((TextView) root).getText())) {
            return (TextView) root;
        }
        // A form's input shows its label as the floating label drawn by its TextInputLayout.
        if (root instanceof TextInputLayout && root.isShown() && ((TextInputLayout) root).getHint() != null
                && ((TextInputLayout) root).getEditText() != null && test.test(((TextInputLayout) root).getHint())) {
            return ((TextInputLayout) root).getEditText();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the welcome screen through the email screen: returns the password screen. */
    public static PasswordFragment enterEmail(LoginActivity activity, String email) {
        click(activity.getWindow().getDecorView(), R.id.loginButton);
        EnvironmentLoginFragment login = waitFor(activity, EnvironmentLoginFragment.class);
        waitUntil("login screen shown", () -> login.getView().isShown());
        type(login.getView(), R.id.emailInput, email);
        click(login.getView(), R.id.button);
        return waitFor(activity, PasswordFragment.class);
    }

    /** From the welcome screen: types the email, then the password, and taps sign in; returns the password screen. */
    public static PasswordFragment enterCredentials(LoginActivity activity, String email, String password) {
        PasswordFragment pass = enterEmail(activity, email);
        type(pass.getView(), R.id.passwordInput, password);
        click(pass.getView(), R.id.button);
        return pass;
    }

    /** Signs in as the stub user through the app's login screens and waits for the space list. */
    public static SelectSpaceFragment signIn(LoginActivity activity) {
        enterCredentials(activity, EMAIL, PASSWORD);
        return waitFor(activity, SelectSpaceFragment.class);
    }

    /** Taps the space's row in the space list (half a second after any earlier tap: the list drops quicker repeats). */
    public static void chooseSpace(SelectSpaceFragment list, String displayName) {
        waitUntil("space " + displayName + " listed", () -> findText(list.getView(), displayName) != null);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        clickText(list.getView(), displayName);
    }

    /** Taps the toolbar's menu item with this title (an overflow item too). */
    public static void clickMenu(Activity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                idle();
                return;
            }
        }
        fail("no menu item " + title);
    }

    /** Taps a button of the dialog showing last: android.R.id.button1 (positive), button2 (negative), button3. */
    public static void clickDialogButton(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        click(dialog.getWindow().getDecorView(), buttonId);
    }

    /** Writes the activity's screen to target/screens/name.png. */
    public static void screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("basedir", "."), "target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Waits until the app starts an activity of class c and creates it as the system would. */
    public static <T extends Activity> T waitForActivity(Class<T> c) {
        Intent[] next = new Intent[1];
        waitUntil(c.getSimpleName() + " started", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        T activity = Robolectric.buildActivity(c, next[0]).setup().get();
        idle();
        return activity;
    }

    /** The whole way in: start, sign in, choose the space (granted by the test) and open MainActivity. */
    public static MainActivity signInToMain(String spaceDisplayName) {
        LoginActivity login = start();
        chooseSpace(signIn(login), spaceDisplayName);
        return waitForActivity(MainActivity.class);
    }

    /** After each test: waits for the app's background loaders and drops the app's session singletons. */
    public static void cleanup() {
        long end = System.currentTimeMillis() + 5000;
        while (CommonTaskLoader.isLoading() && System.currentTimeMillis() < end) {
            idle();
        }
        Initializer.getInstance().dispose();
        idle();
        freshLoaderCount();
        Throwable e = crash;
        crash = null;
        if (e != null) {
            throw new AssertionError("the app crashed", e);
        }
    }

    /**
     * The app counts its running loaders in a static counter, which a new app process starts at 0; a test
     * that ended with loaders still running (their results dropped with the test's main looper) would
     * otherwise leave later tests' app waiting for them forever. Reset after each test.
     */
    private static void freshLoaderCount() {
        try {
            java.lang.reflect.Field count = CommonTaskLoader.class.getDeclaredField("loadingState");
            count.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicInteger) count.get(null)).set(0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
