/*
 * Lays out a dashboard performance chart with a fixed y-axis view and a movable one. During
 * measure, both axes are made visible and the chart scroll view's height is set from the space
 * left below the period layout, before the normal ConstraintLayout measure runs. During layout,
 * the chart's canScroll decides which axis shows. A scrollable chart uses the fixed axis.
 * Otherwise the movable axis is shown and, after the normal layout, placed next to the first chart
 * item.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboards.ActivityPerformanceChartScrollView
import com.talrivo.mobile.UI.Dashboards.ActivityPerformanceYAxisView
import kotlin.math.roundToInt

class ActivityPerformanceConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr)
{

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        val yAxisView = findViewById<ActivityPerformanceYAxisView>(R.id.yAxisView)
        val chartScrollView = findViewById<ActivityPerformanceChartScrollView>(R.id.chartScrollView)
        val yAxisMovableView = findViewById<ActivityPerformanceYAxisView>(R.id.yAxisMovableView)
        val periodEntityLayout = findViewById<LinearLayout>(R.id.periodEntityLayout)

        // Both axes are made visible before measuring so each gets measured sizes; onLayout then
        // hides one of them.
        yAxisView.visibility = VISIBLE
        yAxisMovableView.visibility = VISIBLE

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Measured with an unspecified height so its measuredHeight is its natural height, not
        // capped by this layout.
        periodEntityLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED))
        // With a height of 1000 px the bounds are 350 and 500; if the period layout plus the top
        // margin take 700, the leftover 300 is raised to 350.
        val minChartHeight = (heightSize.toFloat() * 0.35f).roundToInt()
        val maxChartHeight = (heightSize.toFloat() * 0.5f).roundToInt()
        val topMargin = context.resources.getDimension(R.dimen.dashboard_performance_chart_top_margin).roundToInt()

        // Chart takes the space left below the period layout, kept between 35% and 50% of the height
        val chartHeight = Math.max(minChartHeight, Math.min(heightSize - (periodEntityLayout.measuredHeight + topMargin), maxChartHeight))
        val lp = chartScrollView.layoutParams
        lp.height = chartHeight
        chartScrollView.layoutParams = lp

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
    {
        val yAxisView = findViewById<ActivityPerformanceYAxisView>(R.id.yAxisView)
        val chartScrollView = findViewById<ActivityPerformanceChartScrollView>(R.id.chartScrollView)
        val yAxisMovableView = findViewById<ActivityPerformanceYAxisView>(R.id.yAxisMovableView)

        val canScroll = chartScrollView.canScroll

        yAxisView.visibility = if (canScroll) VISIBLE else INVISIBLE
        yAxisMovableView.visibility = if (canScroll) GONE else VISIBLE

        if (canScroll)
        {
            chartScrollView.leftOffset = 0
            super.onLayout(changed, left, top, right, bottom)
        }
        else
        {
            // Half the movable axis width, negated, becomes the chart's left offset, and it is set
            // before super.onLayout runs.
            val offset = yAxisMovableView.measuredWidth/2
            chartScrollView.leftOffset = -offset
            super.onLayout(changed, left, top, right, bottom)

            // Place the movable axis just left of the first chart item
            val rightMargin = context.resources.getDimension(R.dimen.dashboard_performance_axis_right_margin).roundToInt()
            // Clamped at 0 after the margin is subtracted, so left never ends up negative.
            val left = Math.max(chartScrollView.firstItemLeft + chartScrollView.left - yAxisMovableView.width - rightMargin, 0)
            // Only the horizontal position changes; top and size keep what super.onLayout gave the
            // view.
            val top = yAxisMovableView.top
            yAxisMovableView.layout(left, top, left + yAxisMovableView.width, top + yAxisMovableView.height)
        }
    }

}
