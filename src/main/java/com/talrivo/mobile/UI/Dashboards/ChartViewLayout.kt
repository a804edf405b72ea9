/*
 * Lays out chart bar children in one row. onMeasure picks a per-child width and gap from the
 * available width, and onLayout then places children left to right, centering the row when it is
 * narrower than the view. Each child is widened by two shadow sizes and the gap shrinks by the
 * same amount, so the visible bars keep the chosen spacing. spaceBetween is written by onMeasure
 * and read by onLayout, so layout relies on a prior measure pass; leftOffset shifts every child.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.talrivo.mobile.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ChartViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    private var spaceBetween = 0
    var leftOffset = 0
    private var shadowSize = 0f

    init {
        shadowSize = context.resources.getDimension(R.dimen.dashboard_bar_shadow_size)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)

        val space = 16f * context.resources.displayMetrics.density
        val dx = 18f * context.resources.displayMetrics.density

        // Width per child if the area inside the two 16dp margins were shared evenly.
        val evenWidth = (maxWidth.toFloat() - 2f * space) / childCount.toFloat()

        // The bar is evenWidth minus 18dp, clamped to 25..45dp. Example at density 1, 400px wide,
        // 4 children: evenWidth = (400-32)/4 = 92, so bar = max(25, min(45, 74)) = 45.
        val singleWidth = max(25f * context.resources.displayMetrics.density, min(45f * context.resources.displayMetrics.density, evenWidth - dx))

        // The gap is evenWidth minus the bar, clamped to 18..40dp, then reduced by both shadows.
        // Continuing the example: min(40, 47) = 40, max(18, 40) = 40, minus 2 x shadowSize.
        spaceBetween = max(dx, min(40f * context.resources.displayMetrics.density, evenWidth - singleWidth)).toInt() - (2f * shadowSize).roundToInt()

        val childWidth = singleWidth + shadowSize * 2f
        val childMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth.toInt(), MeasureSpec.EXACTLY)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, childMeasureSpec, childHeightSpec)
        }

        // The full row plus margins; it is never narrower than the offered width, and wider when
        // the bars don't fit.
        setMeasuredDimension(max((childWidth + spaceBetween.toFloat()) * childCount.toFloat() + 2f * space - spaceBetween.toFloat(), maxWidth.toFloat()).toInt(), maxHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount < 1) {
            return
        }

        val space = (16f * context.resources.displayMetrics.density).toInt()
        // Starting a shadow's width to the left puts the visible bar edge, not its shadow padding,
        // on the 16dp margin.
        var left = space - shadowSize.toInt()
        val child = getChildAt(0)
        val childWidth = child.measuredWidth
        val childHeight = child.measuredHeight
        // Uses the first child's width for all, since onMeasure gives every child the same exact
        // width.
        val totalWidth = childCount * (childWidth + spaceBetween) - spaceBetween
        val workWidth = width - space * 2
        // Centers the row inside the margins when it fits; otherwise it starts at the margin.
        val offset = if (workWidth > totalWidth) (workWidth - totalWidth) / 2 else 0

        for (i in 0 until childCount) {
            getChildAt(i).layout(left + offset + leftOffset, 0, left + offset + leftOffset + childWidth, childHeight)
            left += spaceBetween + childWidth
        }
    }
}
