/*
 * Watches the accelerometer to work out which way the device is held and, together with two stored
 * boolean preferences, offers an on-screen button that either locks the activity to portrait or
 * releases it to the user's rotation. createRegisterScreenOrientationManager builds an instance,
 * registers it for accelerometer events and installs the callbacks. onSensorChanged sorts steady
 * readings into 0, 90, 180 or 270 degrees, and handleOrientation fires the portrait or landscape
 * callbacks on each change. Those callbacks either record a pending lock request, which
 * lockRequest later consumes, or show the unlock button at once. Sensor events keep arriving until
 * unregisterScreenOrientationManager is called.
 */
package com.talrivo.mobile.Core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FontIconHelper;
import com.talrivo.mobile.Utils.Utility;

public class ScreenOrientationHelper implements SensorEventListener {

    /**
     * Tilt limits in m/s² for the x and y axes. A reading counts as upright or sideways only when
     * one axis is beyond 5 and the other stays strictly within ±5.
     */
    private static final int TILT_THRESHOLD_X = 5;
    private static final int TILT_THRESHOLD_Y = 5;
    /**
     * Preference keys. The first stores whether rotation is locked to portrait and reads as true
     * when absent. The second stores a pending request to offer the lock button and reads as false
     * when absent.
     */
    private static final String SCREEN_ROTATION_SETTINGS = "SCREEN_ROTATION_SETTINGS";
    private static final String SCREEN_ROTATION_LOCK_REQUEST = "SCREEN_ROTATION_LOCK_REQUEST";

    public static ScreenOrientationHelper createRegisterScreenOrientationManager(final Context context) {
        // handleOrientation checks for a null listener, so any event delivered before
        // setOnSensorOrientationChangeListener runs only updates the stored orientation.
        final ScreenOrientationHelper screenOrientationHelper =
                registerScreenOrientationManager(new ScreenOrientationHelper(context));
        screenOrientationHelper.setOnSensorOrientationChangeListener(new OnSensorOrientationChangeListener() {
            @Override
            public void onPortraitModeChangeIfEnabled() {
                // Reached only when the system auto-rotate setting reads 1. If the stored lock is
                // off and the display still reports landscape after the device turns to portrait,
                // a request is recorded for lockRequest to show later instead of showing the
                // button now.
                AppCompatActivity activity = Utility.scanForContextActivity(context);
                if (!isScreenRotationLock() && isLandscape(activity)) {
                    setScreenRotationLockRequest(true);
                }
            }

            @Override
            public void onPortraitModeChange() {
            }

            @Override
            public void onLandScapeModeChangeIfEnabled() {
                // Turning to landscape while the stored lock is on shows the button in its unlock
                // form straight away.
                if (isScreenRotationLock()) {
                    screenOrientationHelper.unlockRequest();
                }
            }

            @Override
            public void onLandScapeModeChange() {
            }
        });
        return screenOrientationHelper;
    }

    private static ScreenOrientationHelper registerScreenOrientationManager(ScreenOrientationHelper screenOrientationHelper) {
        screenOrientationHelper.getSensorManager().registerListener(screenOrientationHelper,
                screenOrientationHelper.getSensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        return screenOrientationHelper;
    }

    public static void unregisterScreenOrientationManager(ScreenOrientationHelper screenOrientationHelper) {
        // Null-checked, so callers can pass a helper that was never created.
        if (screenOrientationHelper != null)
            screenOrientationHelper.getSensorManager().unregisterListener(screenOrientationHelper);
    }

    private SensorManager sensorManager;

    private float oldX;
    private float oldY;
    /**
     * Starts as ORIENTATION_UNKNOWN (-1), which matches none of 0, 90, 180 or 270, so the first
     * classified reading always counts as a change.
     */
    private int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    /**
     * Resolved from the given context by Utility.scanForContextActivity. It is used for the system
     * setting, for view lookups and for the requested orientation.
     */
    private Activity context;

    public ScreenOrientationHelper(Context context) {
        this.context = Utility.scanForContextActivity(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private SensorManager getSensorManager() {
        return sensorManager;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Values are in m/s², with about 9.81 on the axis pointing down, so a still device held
        // upright gives roughly x=0, y=9.8.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // ignore the event if there is considerable acceleration
        if (z > 10 ||
                z < -10 ||
                y > 10 ||
                y < -10 ||
                x > 10 ||
                x < -10) return;

        // Readings rejected above return before oldX and oldY are updated, so the next delta is
        // measured against the last accepted reading. Both start at 0, so the first reading of a
        // held device (deltaY near 9.8) is never classified and a second, steady reading is
        // needed.
        float deltaX = Math.abs(x - oldX);
        float deltaY = Math.abs(y - oldY);

        // ignore shaky movement
        if (deltaX < .05 && deltaY < .05) {

            // Example: x=-9.6, y=0.3 fails the first test and passes the second (x below -5, y
            // within ±5), so it is reported as 90. Values exactly on ±5 match no branch and leave
            // the orientation unchanged.
            if (x < TILT_THRESHOLD_X && x > -(TILT_THRESHOLD_X) &&
                    y > TILT_THRESHOLD_Y) {
                handleOrientation(0);
            } else if (x < -(TILT_THRESHOLD_X) &&
                    y < TILT_THRESHOLD_Y && y > -(TILT_THRESHOLD_Y)) {
                handleOrientation(90);
            } else if (x < TILT_THRESHOLD_X && x > -(TILT_THRESHOLD_X) &&
                    y < -(TILT_THRESHOLD_Y)) {
                handleOrientation(180);
            } else if (x > TILT_THRESHOLD_X &&
                    y < TILT_THRESHOLD_Y && y > -(TILT_THRESHOLD_Y)) {
                handleOrientation(270);
            }
        }

        // Updated after every reading that passed the magnitude filter, classified or not, so
        // movement must settle across two consecutive events before a new orientation is accepted.
        oldX = x;
        oldY = y;
    }

    /**
     * Turns the lock icon by the negative of the detected angle on every classified reading,
     * including unchanged ones. lock_icon stays null until showButtonDialog has found it.
     */
    private void handleOrientation(int newOrientation) {
        if (lock_icon != null) {
            lock_icon.setRotation(-newOrientation);
        }

        if (orientation != newOrientation) {
            Log.d("Sensor", String.format("%s deg", newOrientation));

            if (listener != null) {
                boolean isRotationLocked = isRotationLockedInSettings(context);
                // 0 and 180 count as portrait, and 90 and 270 as landscape. The plain callbacks
                // fire on every change, while the IfEnabled ones fire only when the system
                // ACCELEROMETER_ROTATION setting reads 1.
                if (newOrientation != 90 && newOrientation != 270) {
                    listener.onPortraitModeChange();
                    if (isRotationLocked) {
                        listener.onPortraitModeChangeIfEnabled();
                    }
                } else {
                    listener.onLandScapeModeChange();
                    if (isRotationLocked) {
                        listener.onLandScapeModeChangeIfEnabled();
                    }
                }
            }
        }

        orientation = newOrientation;
    }

    private FrameLayout screen_rotation_button_layout;
    private TextView lock_icon;

    private static boolean isRotationLockedInSettings(Context context) {
        // Reads Settings.System.ACCELEROMETER_ROTATION, using 0 when it is absent, and returns
        // true only for the value 1.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    private void unlockRequest() {
        showButtonDialog(false);
    }

    /**
     * Shows the button only if a request was recorded earlier, then clears the request, so each
     * request offers the button once.
     */
    public void lockRequest() {
        if (isScreenRotationLockRequest()) {
            showButtonDialog(true);
            setScreenRotationLockRequest(false);
        }
    }

    /**
     * lockIt selects the action the button performs: true stores the lock and forces portrait, and
     * false clears the lock and returns to SCREEN_ORIENTATION_USER. The icon first shows the
     * current state and switches to the new one on click. Each call installs a new click listener
     * that captures its own lockIt. Nothing happens if the activity's layout lacks the button
     * container.
     */
    private void showButtonDialog(final boolean lockIt) {
        screen_rotation_button_layout = context.findViewById(R.id.screen_rotation_button_layout);
        if (screen_rotation_button_layout == null) {
            return;
        }

        final View rotation_icon_background = screen_rotation_button_layout.findViewById(R.id.rotation_icon_background);
        lock_icon = screen_rotation_button_layout.findViewById(R.id.lock_icon);
        FontIconHelper.setMaterialDesignIcon(lock_icon, lockIt ?
                R.string.icon_screen_unlocked :
                R.string.icon_screen_locked, Color.WHITE);

        lock_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenRotationLock(lockIt);
                FontIconHelper.setMaterialDesignIcon(lock_icon, lockIt ?
                        R.string.icon_screen_locked :
                        R.string.icon_screen_unlocked, Color.WHITE);
                rotation_icon_background.setBackground(ContextCompat.getDrawable(context, R.drawable.solid_circle_black900));
                // The requested orientation is applied 750 ms after the click, at the same moment
                // the button is hidden.
                lock_icon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (screen_rotation_button_layout != null)
                            screen_rotation_button_layout.setVisibility(View.GONE);
                        context.setRequestedOrientation(lockIt ?
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                                ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                }, 750);
            }
        });
        rotation_icon_background.setBackground(ContextCompat.getDrawable(context, R.drawable.solid_circle_black_alpha95));
        screen_rotation_button_layout.setVisibility(View.VISIBLE);
        // Without a click the button hides itself after 2500 ms. This runnable is not cancelled by
        // a click, so it may also run after the 750 ms hide, where it only sets GONE again.
        context.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (screen_rotation_button_layout != null) screen_rotation_button_layout.setVisibility(View.GONE);
            }
        }, 2500);
    }

    /**
     * Uses the same mapping as the button: true forces portrait, and false restores
     * SCREEN_ORIENTATION_USER.
     */
    public static void setActivityRequestOrientation(Activity activity, boolean lock) {
        activity.setRequestedOrientation(lock ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    public static boolean isScreenRotationLock() {
        // Defaults to true, so before the button is ever used the stored state is locked.
        return Utility.getPipelinerSettingsSharedPrefs().getBoolean(SCREEN_ROTATION_SETTINGS, true);
    }

    private static void setScreenRotationLock(boolean lock) {
        Utility.getPipelinerSettingsSharedPrefs().edit().putBoolean(SCREEN_ROTATION_SETTINGS, lock).apply();
    }

    private static boolean isScreenRotationLockRequest() {
        return Utility.getPipelinerSettingsSharedPrefs().getBoolean(SCREEN_ROTATION_LOCK_REQUEST, false);
    }

    private static void setScreenRotationLockRequest(boolean lockRequest) {
        Utility.getPipelinerSettingsSharedPrefs().edit().putBoolean(SCREEN_ROTATION_LOCK_REQUEST, lockRequest).apply();
    }

    public static boolean isLandscape(Activity activity) {
        // Uses the display's current rotation rather than the sensor reading, so the result can
        // differ from the orientation detected in onSensorChanged.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        return (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270);
    }

    private OnSensorOrientationChangeListener listener;

    private void setOnSensorOrientationChangeListener(OnSensorOrientationChangeListener listener) {
        this.listener = listener;
    }
    /**
     * Invoked only from handleOrientation when the detected orientation switches; the IfEnabled
     * variants also depend on the system setting.
     */
    protected interface OnSensorOrientationChangeListener {
        void onPortraitModeChangeIfEnabled();
        void onPortraitModeChange();
        void onLandScapeModeChangeIfEnabled();
        void onLandScapeModeChange();
    }

}
