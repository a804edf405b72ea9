/*
 * Base frame layout for dashboard widgets that animate in. Subclasses override setProgress, and
 * resetAnimation either animates it from 0 to 1 with an ease-in-out cubic curve or jumps straight
 * to 1.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.talrivo.mobile.Fragments.Dashboard.EaseInOutCubicInterpolator

open class DashboardFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var animator: ObjectAnimator? = null

    open fun setProgress(progress: Float) {}

    protected fun resetAnimation(animated: Boolean, duration: Long = 500) {
        // Cancelling first keeps an earlier animator from still driving progress alongside the new
        // one.
        animator?.cancel()

        if (animated) {
            // ObjectAnimator finds setProgress by the property name "progress", so renaming that
            // method stops the animation.
            animator = ObjectAnimator.ofFloat(this, "progress", 0F, 1F).apply {
                this.duration = duration
                interpolator = EaseInOutCubicInterpolator()
                start()
            }
        } else {
            setProgress(1F)
        }
    }
}
