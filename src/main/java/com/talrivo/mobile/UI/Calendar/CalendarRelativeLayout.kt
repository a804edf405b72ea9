package com.talrivo.mobile.UI.Calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import java.lang.ref.WeakReference

class CalendarRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Weak references, so children removed between passes are not kept alive.
     */
    private val changed = mutableListOf<WeakReference<View>>()

    /** Stretches children without measured height to the available height. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reset changed.
        changed.forEach { it.get()?.layoutParams?.height = 0 }
        // Stretched heights go back to 0 first. Otherwise a stretched child would measure non-zero
        // and keep its old height.
        changed.clear()
        // Measure first to get available height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height inside the padding: 500 measured with 10 top and 10 bottom gives 480.
        val available = measuredHeight - paddingTop - paddingBottom
        // Set it to all children with undefined height.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.measuredHeight == 0) {
                child.layoutParams.height = available
                changed.add(WeakReference(child))
            }
        }
        // If something changed - measure second time.
        if (changed.isNotEmpty()) {
            // Needed because the layout params changed after the first pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
