/*
 * Runs short property animations on a view: an elevation change, and alpha fades in or out that
 * report start and end through callbacks. The fades share state through the view's tag. Each fade
 * stores its animator there, and the next fade on the same view first clears any view animation
 * and cancels the stored animator. A new fade therefore replaces one still running. Elevation
 * animations are not stored in the tag, so nothing here cancels them.
 */
package com.talrivo.mobile.Utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object AnimationHelper {
    @JvmStatic
    fun elevationAnim(view: View, from: Float, to: Float, duration: Long, onEnd: () -> Unit = {}) {
        // The property name is resolved by reflection to the view's elevation setter, from the
        // given start to the given end value.
        val animator = ObjectAnimator.ofFloat(view, "Elevation", from, to)
        animator.duration = duration
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                onEnd.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Cancelling an Animator also fires its end listener, so the old fade's onAnimationEnd
     * callback still runs when a new fade replaces it.
     */
    private fun stopAnimation(view: View) {
        view.clearAnimation()
        (view.tag as? ObjectAnimator)?.cancel()
    }

    @JvmStatic
    fun fadeOut(view: View?,
                duration: Int,
                onAnimationStart:() -> Unit = {},
                onAnimationEnd:() -> Unit = {},
                from: Float = 1f, to: Float = 0f) {
        // A null view does nothing, and neither callback is called.
        if (view == null) return
        stopAnimation(view)
        val anim: ObjectAnimator =
                ObjectAnimator.ofFloat(view, "alpha", from, to)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                onAnimationStart.invoke()
            }
        })
        anim.duration = duration.toLong()
        anim.start()
        // The animator is stored after it starts so that the next fadeIn or fadeOut can find and
        // cancel it; any other object held in the tag is overwritten.
        view.tag = anim
    }

    @JvmStatic
    fun fadeIn(view: View?,
               duration: Int,
               onAnimationStart:() -> Unit = {},
               onAnimationEnd:() -> Unit = {},
               startDelay :Long = 0,
               from: Float = 0f, to: Float = 1f) {
        if (view == null) return
        stopAnimation(view)
        val anim: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "alpha", from, to)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                onAnimationStart.invoke()
            }
        })
        anim.duration = duration.toLong()
        // The default of 0 starts the fade at once, for example when a view should appear only
        // after another fade ends.
        anim.startDelay = startDelay
        anim.start()
        view.tag = anim
    }
}
