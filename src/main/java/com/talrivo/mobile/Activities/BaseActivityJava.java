/*
 * Base activity that links each screen to the app's shared global model and handles behaviour
 * common to all activities. It passes activity results through a chain of listeners, lets a single
 * back-press listener consume back presses, and can swallow key and touch input. It registers an
 * orientation helper on create and resume and drops it on pause, destroy and entry into
 * multi-window mode. It also restores the current screen, its screen params and any pending call
 * logger from saved state or from the launch intent, and saves them again. Finishing always sets a
 * result, RESULT_OK with the launching intent by default.
 */
package com.talrivo.mobile.Activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.ScreenOrientationHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Fragments.Login.UnlockFragments.BaseLockFragment;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.AsyncUtility;
import com.talrivo.mobile.Utils.CallLogger;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class BaseActivityJava extends BaseAppCompatActivity implements CallLogger.PermissionListener {
    private static final String ARG_CALL_LOGGER = "callLogger";

    /**
     * The list is synchronized so registration from several threads is serialized, and
     * addActivityResultListeners rejects null and duplicates, so each listener appears at most
     * once.
     */
    private final List<OnActivityResultListener> activityResultListeners = Collections.synchronizedList(new LinkedList<>());
    private BackPressListener backPressListener;
    protected CallLogger callLogger;
    /**
     * When true, key and touch events are swallowed unless a lock fragment is active.
     */
    private boolean disableEvents;
    protected ScreenOrientationHelper screenOrientationHelper;
    protected int screenOrientation;
    /**
     * Set in onPause and cleared in onResume, so onResume reapplies the requested orientation only
     * when coming back from a pause; on first start onCreate has already applied it.
     */
    private boolean isPaused;
    private WindowManager.Screen screen;
    protected ScreenParams screenParams;

    public boolean addActivityResultListeners(OnActivityResultListener listener) {
        if (listener == null) {
            return false;
        }

        // A listener that is already registered is refused, so it is never asked twice for one
        // result.
        if (activityResultListeners.contains(listener)) {
            return false;
        }

        return activityResultListeners.add(listener);
    }

    public boolean removeActivityResultListeners(OnActivityResultListener listener) {
        if (listener == null) {
            return false;
        }

        return activityResultListeners.remove(listener);
    }

    public void clearActivityResultListeners() {
        activityResultListeners.clear();
    }

    /**
     * Listeners are asked in registration order, and the first one returning true stops the chain.
     * The walk goes over a copy, so a listener may add or remove listeners while it is asked.
     */
    private boolean fireOnActivityResult(int requestCode, int resultCode, Intent data) {
        if(activityResultListeners == null) { return false; }
        // The lock stays held while the listeners run, so other threads cannot change the list
        // until the walk ends.
        synchronized(activityResultListeners) {
            for(OnActivityResultListener listener : new ArrayList<>(activityResultListeners)) {
                if(listener.onResult(requestCode, resultCode, data)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean onMyBackPressed() {
        // A listener that returns true consumes the press; with no listener this is false and the
        // default back handling runs.
        return backPressListener != null && backPressListener.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (onMyBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    protected void tryToRestoreDBConnection() {
        if (this instanceof LoginActivity) {
            return;
        }

        getGm().tryToRestoreDBConnection(true, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        screenOrientation = ScreenOrientationHelper.isLandscape(this)
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;

        Initializer oi = Initializer.getInstance();
        // Holding the Initializer monitor keeps the connection restore and listener registration
        // from interleaving with other code that locks the same singleton.
        synchronized (oi) {
            tryToRestoreDBConnection();

            registerCallLoggerListener();
            registerScreenRotationListener();
        }

        View decorView = getWindow().getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the status bar, and the
        // window flags below make the window paint the system bar background itself instead of a
        // translucent one.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // When rotation is locked the screen is pinned to portrait; otherwise the user's rotation
        // setting applies.
        setRequestedOrientation((ScreenOrientationHelper.isScreenRotationLock() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_USER));

        int screenId;
        super.onCreate(savedInstanceState);
        // On restore, the values saved by onSaveInstanceState take priority over the intent; a
        // bundle without ARG_SCREEN_ID yields 0. On a fresh start the intent supplies the values,
        // falling back to the default preview screen id.
        if (savedInstanceState != null) {
            screenId = savedInstanceState.getInt("ARG_SCREEN_ID");
            callLogger = savedInstanceState.getParcelable(ARG_CALL_LOGGER);
            if (callLogger != null) {
                Logger.clsLog("callLogger: restored from base activity onCreate function");
            }

            screenParams = (ScreenParams) savedInstanceState.getSerializable("SCREEN_PARAMS");
        } else {
            screenId = getIntent().getIntExtra("ARG_SCREEN_ID", WindowManager.getDefaultPreviewScreen().getId());
            screenParams = (ScreenParams) getIntent().getSerializableExtra("SCREEN_PARAMS");
        }
        // getScreenID reports -1 while this stays null.
        screen = WindowManager.getScreenFromId(screenId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ARG_SCREEN_ID", getScreenID());
        outState.putSerializable("SCREEN_PARAMS", screenParams);
        // The logger is saved so that a call still in progress survives recreation and can be
        // finished by the result listener.
        outState.putParcelable(ARG_CALL_LOGGER, callLogger);
    }

    @Override
    protected void onDestroy() {
        unregisterScreenRotationListener();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every plain finish becomes a RESULT_OK result with the launching intent, and
        // finishWithResult replaces a null intent with an empty one, so callers never get null
        // data.
        finishWithResult(Activity.RESULT_OK);
    }

    @Override
    public void finishActivity(int requestCode) {
        Utility.hideKeyboard(getWindow().getCurrentFocus());

        super.finishActivity(requestCode);
    }

    @Override
    protected void onResume() {
        Initializer oi = Initializer.getInstance();
        synchronized (oi) {
            registerScreenRotationListener();
        }

        if (isPaused) {
            setRequestedOrientation((ScreenOrientationHelper.isScreenRotationLock() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_USER));
        }
        isPaused = false;

        super.onResume();
    }

    @Override
    protected void onPause() {
        isPaused = true;

        unregisterScreenRotationListener();

        super.onPause();
    }

    public void finishWithResult(int resultCode, Intent intent) {
        setResult(resultCode, intent == null ? new Intent() : intent);
        Utility.hideKeyboard(getWindow().getCurrentFocus());
        // super.finish is used because this class's finish routes back into finishWithResult and
        // would recurse.
        super.finish();
    }

    public void finishWithResult(int resultCode) {
        finishWithResult(resultCode, getIntent());
    }

    public GlobalModel getGm() {
        return Initializer.getInstance().getGlobalModel();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While a lock fragment is active, input always passes through even if events are
        // disabled, so the unlock screen stays usable.
        if (BaseLockFragment.Companion.isActive()) {
            return super.dispatchKeyEvent(event);
        }

        // Returning true without dispatching swallows the key event.
        return isDisabledKeyEvent() ||
                super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (BaseLockFragment.Companion.isActive()) {
            return super.dispatchTouchEvent(event);
        }

        try {
            // When events are disabled this returns false and nothing is dispatched.
            return isDisableEvents() == false && super.dispatchTouchEvent(event) == true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The registered chain sees the result after the superclass has handled it.
        fireOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCallPermissionDenied() {

    }

    private void registerCallLoggerListener() {
        addActivityResultListeners(new OnActivityResultListener() {
            @Override
            public boolean onResult(int requestCode, int resultCode, Intent data) {
                // request code of the call started through callLogger
                if (requestCode == 51729) {
                    // The result is consumed only when a call is being tracked; otherwise later
                    // listeners can still handle the same request code.
                    if (callLogger != null) {
                        callFinished();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void registerScreenRotationListener() {
        // A launcher can opt out through the ENABLE_SCREEN_ORIENTATION extra, which defaults to
        // on.
        if (!getIntent().getBooleanExtra("ENABLE_SCREEN_ORIENTATION", true)) {
            return;
        }

        AsyncUtility.doAsync(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                synchronized (Initializer.getInstance()) {
                    return Initializer.getInstance().getGlobalModel().getTokenManager() == null;
                }
            }
        }, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean noTokens) {
                // With no token manager any existing helper is dropped; otherwise a helper is
                // created, but never in multi-window mode.
                if (noTokens) {
                    if (screenOrientationHelper != null) {
                        unregisterScreenRotationListener();
                    }
                } else {
                    // The null check stops repeated calls from onCreate, onResume and multi-window
                    // changes from creating a second helper.
                    if (screenOrientationHelper == null && !Utility.isInMultiWindowMode(BaseActivityJava.this)) {
                        screenOrientationHelper = ScreenOrientationHelper.createRegisterScreenOrientationManager(BaseActivityJava.this);
                    }
                }

                return null;
            }
        });
    }

    private void unregisterScreenRotationListener() {
        ScreenOrientationHelper.unregisterScreenOrientationManager(screenOrientationHelper);
        // Clearing the field lets the next registration create a fresh helper.
        screenOrientationHelper = null;
    }

    protected void callFinished() {
        // Clearing the logger afterwards stops the result listener from finishing the same call
        // again, because it only acts while callLogger is non-null.
        callLogger.callFinished(this);
        callLogger = null;
    }

    public int getScreenID() {
        return screen == null ? -1 : screen.getId();
    }

    protected boolean isTaskLockedOrPinned() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getLockTaskModeState exists from API 23, and older devices use the earlier boolean
        // check; in both cases true means the task is locked or pinned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return manager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE;
        } else {
            return manager.isInLockTaskMode();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        Initializer oi = Initializer.getInstance();
        synchronized (oi) {
            // Entering multi-window mode drops the helper; leaving it registers one again, subject
            // to the same intent-extra and token checks.
            if (isInMultiWindowMode) {
                unregisterScreenRotationListener();
            } else {
                registerScreenRotationListener();
            }
        }
    }

    // returns true only to disable key event
    private boolean isDisabledKeyEvent() {
        return disableEvents;
    }

    public boolean toolbarBackPressed() {
        return false;
    }

    public BackPressListener getBackPressListener() {
        return backPressListener;
    }

    protected WindowManager.Screen getScreen() {
        return screen;
    }

    public ScreenParams getScreenParams() {
        return screenParams;
    }

    public boolean isDisableEvents() {
        return disableEvents;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    public void setDisableEvents(boolean disableEvents) {
        this.disableEvents = disableEvents;
    }

    protected void setScreen(WindowManager.Screen screen) {
        this.screen = screen;
    }

    public interface OnActivityResultListener {
        boolean onResult(int requestCode, int resultCode, Intent data);
    }
}
