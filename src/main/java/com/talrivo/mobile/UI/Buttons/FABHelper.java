/*
 * Shows or hides floating action buttons with a scale animation. A static map tracks each button's
 * in-flight target, so a visibility query during an animation reports where the button is heading
 * rather than how it looks now. In animateFABVisibleByState, the first call reads the appearing
 * start delay from the fab_container's LayoutTransition and disables that transition type. Each
 * call then cancels any running animation on the view, starts a new one and records it with its
 * target. When an animation ends, its callback prunes every entry whose animator has stopped. A
 * flag in the global preferences can suppress all changes.
 */
package com.talrivo.mobile.UI.Buttons;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.AnimatorHelper;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

import java.util.HashMap;
import java.util.Iterator;

public final class FABHelper {
    private FABHelper(){}

    /**
     * Keyed by view; the Boolean is the visibility that the stored animator is moving toward.
     */
    static private HashMap<View, Pair<AnimatorSet, Boolean>> viewAnimatorDict = new HashMap<>();
    static private Long transitionChangeAppearingDelay;
    static private String DISABLE_FAB_VISIBILITY_CHANGES = "DISABLE_FAB_VISIBILITY_CHANGES";

    /**
     * While an animator for v is running, this returns that animator's target state. Otherwise it
     * checks whether v is VISIBLE, so INVISIBLE and GONE both count as hidden.
     */
    static public boolean isFABVisible(View v){
        Pair<AnimatorSet, Boolean> animatorPair = viewAnimatorDict.get(v);
        if (animatorPair != null && animatorPair.first.isRunning()){
            return animatorPair.second;
        } else {
            if ( v.getVisibility() == View.VISIBLE ) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Removes through the iterator, because removing through the map while iterating its keys
     * would throw ConcurrentModificationException.
     */
    static private void cleanAnimators(){
        Iterator<View> iterator = FABHelper.viewAnimatorDict.keySet().iterator();
        View v ;
        while (iterator.hasNext()) {
            v = iterator.next();
            if(!FABHelper.viewAnimatorDict.get(v).first.isRunning())
                iterator.remove();
        }
    }


    static public void animateFABVisibleByState(View v, boolean stateNeeded){
        if (v != null && !getIsDisabledVisibilityChanges() ) {
            // The delay is cached in a static field, so the container lookup and the disabling of
            // the transition happen only on the first call in the process.
            if (FABHelper.transitionChangeAppearingDelay == null) {
                final Activity a = Utility.scanForContextActivity(v.getContext());
                ViewGroup container = a.findViewById(R.id.fab_container);

                //NOTE: LayoutTransition.APPEARING -> View.GONE --> View.VISIBLE
                FABHelper.transitionChangeAppearingDelay = container.getLayoutTransition().getAnimator(LayoutTransition.APPEARING).getStartDelay();
                container.getLayoutTransition().disableTransitionType(LayoutTransition.APPEARING);
            }//init transitionChangeAppearingDelay one time

            // When the recorded or actual state already matches, nothing happens, so a running
            // animation toward the same target is not restarted.
            if (isFABVisible(v) != stateNeeded) { //if current state!=stateNeeded
                Pair<AnimatorSet, Boolean> animatorPair = viewAnimatorDict.get(v);
                if (animatorPair != null) {//if we started animation
                    animatorPair.first.cancel();
                }
                AnimatorSet animatorSet = AnimatorHelper.viewScaleVisibility(v, stateNeeded, 250, FABHelper.transitionChangeAppearingDelay, null, new MethodInvoker(){
                    @Override
                    public void invokeMethod() {
                        cleanAnimators();
                    }
                });
                // Replaces the cancelled entry for this view with the new animator and its target.
                viewAnimatorDict.put(v, new Pair<>(animatorSet, stateNeeded));

            }
        }
    }

    /**
     * Storing true blocks every later animateFABVisibleByState call until false is stored. The
     * flag lives in the global preferences.
     */
    static public void disableVisibilityChanges(boolean enabled){
        SharedPreferences globalPref = Utility.getGlobalPref();
        globalPref.edit().putBoolean(DISABLE_FAB_VISIBILITY_CHANGES, enabled).apply();
    }
    static private boolean getIsDisabledVisibilityChanges(){
        return Utility.getGlobalPref().getBoolean(DISABLE_FAB_VISIBILITY_CHANGES, false);
    }


}
