/*
 * Runs view animations for padding, scale-based show and hide, height and width, using
 * ValueAnimator and ObjectAnimator. The height animators and width animators resize the view
 * through its layout params on each frame. A duration of zero or less sets the final height at
 * once. The only instance state is a map from each view to its running show or hide animator, so
 * setVisible cancels the earlier animation before starting a new one. Hiding collapses the height
 * to 0 and then sets GONE. Showing measures the view at a fixed width and grows it to the measured
 * height.
 */
package com.talrivo.mobile.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.talrivo.mobile.Fragments.Dashboard.EaseInOutCubicInterpolator;

import java.util.HashMap;

public final class AnimatorHelper {

    /**
     * Duration in milliseconds for the animated show and hide in setVisible.
     */
    private final static int DEFAULT_DURATION = 300;


    /**
     * One running show or hide animator per view; entries are replaced or removed by setVisible.
     */
    private HashMap<View,ValueAnimator> visibilityAnimators = new HashMap<>();

    /**
     * Animates only the top padding; left, right and bottom padding are set to 0 on every frame.
     */
    public static void viewTopPadding(final View view, int fromPadding, int toPadding, int duration) {
        ValueAnimator va = ValueAnimator.ofInt(fromPadding, toPadding);
        va.setDuration(duration);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                //grab the value of the animating variable
                int height = Integer.parseInt(updatedAnimation.getAnimatedValue()
                        .toString());
                //set the new top padding of the view
                view.setPadding(0, height, 0, 0);
                //request layout so we can see changes
                view.requestLayout();
            }
        });
        //start the animiation
        va.start();
    }

    public static void viewScaleVisibility(final View view, final boolean isBehavior, int duration, long delay) {
        viewScaleVisibility(view,isBehavior,duration,delay,null, null);
    }

    /**
     * With isBehavior true the view grows to full scale with an overshoot, and with false it
     * shrinks to 0 and ends GONE. The view is disabled and not clickable while animating and
     * re-enabled at the end. Returns the started set so callers can cancel it.
     */
    public static AnimatorSet viewScaleVisibility(final View view, final boolean isBehavior, int duration, long delay, final MethodInvoker uponStart, final MethodInvoker uponFinishing) {
        // A hidden view starts at scale 0, so showing it grows from nothing rather than from its
        // last scale.
        if(view.getVisibility() != View.VISIBLE){
            view.setScaleX(0);
            view.setScaleY(0);
        }

        float scale=isBehavior?1.f:0.f;
        // A single target value makes each animator start from the view's current scale.
        ObjectAnimator d = ObjectAnimator.ofFloat(view, "scaleY", scale);
        ObjectAnimator d2 = ObjectAnimator.ofFloat(view, "scaleX", scale);

        if(isBehavior) {
            d2.setInterpolator(new OvershootInterpolator());
            d.setInterpolator(new OvershootInterpolator());
        }else{
            d2.setInterpolator(new AccelerateInterpolator());
            d.setInterpolator(new AccelerateInterpolator());
        }

        AnimatorSet s = new AnimatorSet();
        s.playTogether(d, d2);
        s.setDuration(duration);
        s.setStartDelay(delay);

        s.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(isBehavior?View.VISIBLE:View.GONE);
                view.setClickable(true);
                view.setEnabled(true);
                if(uponFinishing!=null){
                    uponFinishing.invokeMethod();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view must be visible for the shrink or grow to be seen, so visibility is
                // forced here and only settled in onAnimationEnd.
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1f);
                view.setClickable(false);
                view.setEnabled(false);
                if(uponStart!=null){
                    uponStart.invokeMethod();
                }
            }
        });
        s.start();
        return s;
    }


    /**
     * Animates the height of the view with an ease-in-out interpolator
     * @param view - View whose height is animated
     * @param from - Starting height
     * @param to - Final height
     * @param duration - Duration of the animation
     */

    public static ValueAnimator animateHeightInOut(final View view, int from, int to, int duration) {
        return animateHeightInOut(view, from, to, duration, null);
    }

    /**
     * The end callback runs when the animation ends or is cancelled, since cancelling an Android
     * animator also reports its end.
     */
    private static ValueAnimator animateHeightInOut(final View view, int from, int to, int duration, final MethodInvoker animationEnd) {
        return animateHeight(view, new EaseInOutCubicInterpolator(), from, to, duration, animationEnd);
    }

    public static ValueAnimator animateHeightDecelerate(final View view, int from, int to, int duration, final MethodInvoker animationEnd) {
        return animateHeight(view, new DecelerateInterpolator(), from, to, duration, animationEnd);
    }
    /**
     * Animates the height of the view; sets it directly when duration is not positive
     * @param view - View whose height is animated
     * @param from - Starting height
     * @param to   - Final height
     * @param duration - Duration of the animation
     */

    private static ValueAnimator animateHeight(final View view, Interpolator interpolator, int from, int to,
                                             int duration, final MethodInvoker animationEnd) {
        // No animator is created and null is returned, so animationEnd is not invoked on this
        // path.
        if (duration <= 0) {
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = to;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
            return null;
        }

        ValueAnimator animator = ValueAnimator.ofInt(from, to);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // The animator was built with ofInt, so each animated value is an Integer.
                final int value = (int) animation.getAnimatedValue();

                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animationEnd != null) {
                    animationEnd.invokeMethod();
                }
            }
        });

        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.start();

        return animator;
    }

    /**
     * The running animator is kept in the view's tag, which replaces any other tag on the view.
     */
    public static void animateWidth(final View view, int src, int dest, int duration, final MethodInvoker onAnimationEnd) {
        if (view == null) {
            return;
        }

        // A view Animation and a ValueAnimator kept as the tag by an earlier call are both cancelled.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        // Cancelling the earlier animator also runs its end callback before the new animation
        // starts.
        if (view.getTag() instanceof ValueAnimator) {
            ((ValueAnimator) view.getTag()).cancel();
        }

        ValueAnimator fadeAnimator = ValueAnimator.ofInt(src, dest);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                final int value = (int) animation.getAnimatedValue();

                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = value;
                view.setLayoutParams(layoutParams);
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onAnimationEnd != null) {
                    onAnimationEnd.invokeMethod();
                }
            }
        });
        fadeAnimator.setDuration(duration);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        fadeAnimator.start();

        // Stored so the next call on the same view can find and cancel this animator.
        view.setTag(fadeAnimator);
    }

    private static ValueAnimator setVisibleAnimated(final View view, boolean visible, int measuredWidth) {
        if (visible) {
            return showAnimated(view, measuredWidth);
        } else {
            return hideAnimated(view);
        }
    }

    /**
     * Returns null for a view that is already GONE, so nothing is tracked for it. Otherwise the
     * height goes to 0 and the view becomes GONE only when the animation ends.
     */
    private static ValueAnimator hideAnimated(final View view) {
        if (view.getVisibility() == View.GONE) {
            return null;
        }

        return animateHeightInOut(view, view.getHeight(), 0, DEFAULT_DURATION, new MethodInvoker() {
            @Override
            public void invokeMethod() {
                view.setVisibility(View.GONE);
            }
        });
    }

    private static ValueAnimator showAnimated(final View view, int measuredWidth) {
        // Measures at the given width with unbounded height to get the height the content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.setVisibility(View.VISIBLE);

        // No animation when the view already has its full height. For example, a height of 0 with
        // a measured height of 120 animates 0 to 120 over 300 ms.
        if (view.getHeight() == view.getMeasuredHeight()) {
            return null;
        }

        return animateHeightInOut(view, view.getHeight(), view.getMeasuredHeight(), DEFAULT_DURATION);
    }

    public void setVisible(final View view, boolean visible, boolean animated, int measuredWidth) {
        // Cancelling first lets an old hide's end callback set GONE before the new show sets
        // VISIBLE, not afterwards.
        final ValueAnimator prevAnimator = visibilityAnimators.remove(view);

        if (prevAnimator != null) {
            prevAnimator.cancel();
        }

        if (animated) {
            final ValueAnimator newAnimator = setVisibleAnimated(view, visible, measuredWidth);
            if (newAnimator != null) {
                visibilityAnimators.put(view, newAnimator);
            }
        } else {
            // A view left at height 0 by an earlier animated hide gets its measured height back at
            // once through the zero-duration path before it becomes visible.
            if (visible && view.getLayoutParams().height == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                animateHeightInOut(view, 0, view.getMeasuredHeight(), 0);
            }
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
