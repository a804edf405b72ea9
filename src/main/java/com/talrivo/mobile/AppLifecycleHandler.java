/*
 * Tracks activities and app visibility through the Android lifecycle and component callbacks.
 * Created activities are added to activitiesStack and removed when destroyed. onTrimMemory at
 * UI_HIDDEN or above sets the static wasInBackground flag. onActivityResumed clears that flag
 * unless the resumed activity handles the state itself. clearTopMainActivity brings MainActivity
 * to the top, storing a one-shot delegate that the next activity start runs and then drops.
 */
package com.talrivo.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.List;

public final class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * One-shot callback. clearTopMainActivity stores it when MainActivity has to be started, and
     * the next onActivityStarted consumes and clears it.
     */
    private OneTimeLifecycleDelegate delegate;

    /**
     * Set by onTrimMemory and cleared in onActivityResumed; static, so shared by the whole
     * process.
     */
    public static boolean wasInBackground;

    /**
     * If activity already is MainActivity, any pending delegate is dropped and the given one runs
     * at once. Otherwise the delegate is stored and MainActivity is started with CLEAR_TOP, which
     * finishes any activities above an existing MainActivity instance, with removeFragments passed
     * as an extra.
     */
    public void clearTopMainActivity(Activity activity, Boolean removeFragments,
                                        OneTimeLifecycleDelegate delegate) {

        if (activity instanceof MainActivity) {
            this.delegate = null;
            MainActivity activity1 = (MainActivity)activity;
            if (removeFragments) {
                activity1.cleanupViewsAndFragments();
            }
            if (delegate != null) {
                delegate.onActivityStarted(activity1);
            }
        } else {
            this.delegate = delegate;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra(CLEAR_TOP_REMOVE_FRAGMENTS_ATTR, removeFragments);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.clsLog("activity created: " + activity.getClass().getSimpleName());
        addToStack(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("onActivityStarted", "activity: " + activity.getClass().getSimpleName());
        // Fires for whichever activity starts next, not necessarily MainActivity, and then clears
        // itself.
        if (delegate != null) {
            delegate.onActivityStarted(activity);
            delegate = null;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        boolean stateHandled = false;
        // An activity implementing AppLifecycleInterface can take over the return from background;
        // when it returns true, wasInBackground stays set.
        if (activity instanceof AppLifecycleInterface) {
            stateHandled = ((AppLifecycleInterface)activity).handleBackgroundState();
        }
        if (wasInBackground && !stateHandled) {
            Log.i("onActivityResumed", "app went to foreground");
            Logger.clsLog("app went to foreground");
            wasInBackground = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d("onActivityPaused", "activity: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("onActivityStopped", "activity: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    private void addToStack(Activity activity) {
        Log.d("addToStack", "activity: " + activity.getClass().getSimpleName());
        activitiesStack.add(activity);
    }

    private void removeFromStack(Activity activity) {
        Log.d("removeFromStack", "activity: " + activity.getClass().getSimpleName());
        // Removal matches by equals on the activity instance; an activity that is not in the list
        // leaves it unchanged.
        activitiesStack.remove(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        Logger.clsLog("activity destroyed: " + activity.getClass().getSimpleName());
        removeFromStack(activity);
    }

    /**
     * Activities in creation order, each kept until its onActivityDestroyed.
     */
    public List<Activity> activitiesStack = new ArrayList<>();
    /**
     * Intent extra key that carries removeFragments to MainActivity.
     */
    public final static String CLEAR_TOP_REMOVE_FRAGMENTS_ATTR = "REMOVE_FRAGMENTS";

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {
        // UI_HIDDEN and all higher trim levels count as backgrounded; the lower running-state
        // levels are ignored.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            Log.i("onActivityResumed", "app went to background");
            Logger.clsLog("app went to background");
            wasInBackground = true;
        }

    }
}
