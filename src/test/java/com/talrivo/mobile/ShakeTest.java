/*
 * Robolectric tests for shake-to-create. The tests add an accelerometer before the main screen
 * opens, wait until loading ends, then feed accelerometer events that look like a shake. They
 * check that a shake opens one ActivityCreateDialogFragment, whose first item leads to a task
 * form. They also check that the preference turned off suppresses it and that two shakes in a row
 * still leave a single chooser. sensors, shake and chooser are package-level static helpers, and
 * cleanup turns the shake preference back on after each test.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Elements.Dialogs.ActivityCreateDialogFragment;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** Shake to create: the accelerometer's shake opens the task-or-appointment chooser, which opens the form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ShakeTest {
    @After
    public void cleanup() {
        // The second test turns the preference off partway through, and the first test relies on
        // it being on without setting it.
        PreferencesUtils.setIsShakeToCreateActivityEnabled(true);
        AppDriver.cleanup();
    }

    /** The phone has an accelerometer; signs in to the granted space. */
    static MainActivity openMainWithAccelerometer() {
        // The accelerometer is added before ListsTest.openMain, so it exists when the main screen
        // starts.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity main = ListsTest.openMain();
        // The app ignores shakes while it loads.
        AppDriver.waitUntil("the main screen loaded", () -> !CommonTaskLoader.isLoading());
        return main;
    }

    static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Half a second of strong acceleration, as the sensor reports a shaken phone. */
    static void shake() {
        // Timestamps begin at the current elapsed time, in nanoseconds, as sensor events report.
        long start = SystemClock.elapsedRealtimeNanos();
        Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Ten readings 50,000,000 ns (50 ms) apart span 0 to 450 ms. Each reads 20 on all three
        // axes, a magnitude of sqrt(3 × 400) ≈ 34.6 m/s², about 3.5 g.
        for (int i = 0; i < 10; i++) {
            shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{20, 20, 20}).setTimestamp(start + i * 50_000_000L).build());
        }
        // Runs the work queued by the listeners so that any chooser is shown before the caller
        // checks.
        AppDriver.idle();
    }

    static ActivityCreateDialogFragment chooser(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Skips chooser fragments without a dialog, returning the first one that has one, or
            // null if none does.
            if (f instanceof ActivityCreateDialogFragment && ((ActivityCreateDialogFragment) f).getDialog() != null) {
                return (ActivityCreateDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void shakingTheMainScreenOpensANewTaskForm() {
        MainActivity main = openMainWithAccelerometer();
        shake();
        AppDriver.waitUntil("the chooser", () -> chooser(main) != null);
        // Taps the chooser's first item in its dialog window, which must lead to the task form
        // that CallsTest.formTask finds.
        AppDriver.click(chooser(main).getDialog().getWindow().getDecorView(), R.id.first_item_layout);
        assertNotNull(CallsTest.formTask());
    }

    @Test
    public void theSettingTurnsShakingOffAndOneShakeOpensOneChooser() {
        MainActivity main = openMainWithAccelerometer();
        PreferencesUtils.setIsShakeToCreateActivityEnabled(false);
        shake();
        // Checked right after shake's idle, so a chooser posted by that shake would already be
        // present.
        assertNull(chooser(main));

        PreferencesUtils.setIsShakeToCreateActivityEnabled(true);
        shake();
        // The second shake comes at once, while the first chooser is still open.
        shake();
        AppDriver.waitUntil("the chooser", () -> chooser(main) != null);
        // Counts every chooser fragment, with or without a dialog, so a second one created by the
        // repeat shake would still make the count 2.
        long open = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ActivityCreateDialogFragment).count();
        assertEquals(1, open);
        assertTrue(chooser(main).getDialog().isShowing());
    }
}
