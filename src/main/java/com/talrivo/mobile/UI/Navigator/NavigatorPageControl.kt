/*
 * Configures a circle page indicator with a fixed look: 6 dp dots spaced 4 dp apart, no stroke
 * width, the primary colour for the active dot and a grey for the rest. It starts on page 0 at
 * scale 1. Each size is converted from dp to pixels through the display metrics and truncated to
 * an int.
 */
package com.talrivo.mobile.UI.Navigator

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.CirclePageIndicator

open class NavigatorPageControl : CirclePageIndicator {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun Init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val metrics = context.resources.displayMetrics
        scale = 1.0f
        currentPage = 0
        // Truncation by toInt means fractional pixels are dropped; for example, 6 dp at density
        // 2.0 gives 12 px, and at density 1.5 gives 9 px.
        circleDim = (
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6.000000f, metrics
            )
        ).toInt()
        circleSpace = (
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4.000000f, metrics
            )
        ).toInt()
        // Zero dp converts to 0 px at every density.
        circleWidth = (
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.000000f, metrics
            )
        ).toInt()
        activeColor = ContextCompat.getColor(context, R.color.colorPrimary600)
        defaultColor = ContextCompat.getColor(context, R.color.colorBlack400)
    }
}
