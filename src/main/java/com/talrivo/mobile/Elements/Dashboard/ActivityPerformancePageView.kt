/*
 * Base class for the activity performance dashboard pages; startAnimation calls resetAnimation
 * with true and 1000, and setProgress only defers to the parent.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet

open class ActivityPerformancePageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DashboardFrameLayout(context, attrs, defStyleAttr) {

    override fun setProgress(progress: Float) {
        super.setProgress(progress)
    }

    fun startAnimation() {
        resetAnimation(true, 1000)
    }
}
