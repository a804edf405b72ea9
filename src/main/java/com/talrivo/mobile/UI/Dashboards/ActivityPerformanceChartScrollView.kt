/*
 * Stacked bar chart in a horizontally scrolling view, with one labelled bar per column. configure
 * sums each column's section values, scales every bar against the largest column total and returns
 * that total. Bar views are cached and reused, and only the first columns.size of them are
 * attached to the chart layout. Tapping a bar sets selected, fires onSelected and then restyles
 * every bar.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.talrivo.mobile.Elements.Dashboard.DashboardFrameLayout
import com.talrivo.mobile.UI.Dashboard.Strategies.DashboardGraphData
import com.talrivo.mobile.databinding.DashboardOverviewChartLayoutBinding

class ActivityPerformanceChartScrollView : DashboardFrameLayout {

    var onSelected: (()->Unit)? = null

    private val binding: DashboardOverviewChartLayoutBinding = DashboardOverviewChartLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val barView: MutableList<ActivityPerformanceBarWithLabelView> = mutableListOf()
    var selected = 0
        private set
    private var currentVisible = 0
    /**
     * True when the scroll view's first child plus the scroll view's horizontal padding is wider
     * than the scroll view itself.
     */
    val canScroll: Boolean
        get() = binding.run {
            val child = scrollView.getChildAt(0)
            child != null && scrollView.measuredWidth < child.measuredWidth + scrollView.paddingLeft + scrollView.paddingRight
        }

    val firstItemLeft: Int
        get() = binding.chartViewLayout.getChildAt(0)?.left ?: 0

    var leftOffset: Int
        get() = binding.chartViewLayout.leftOffset
        set(value) { binding.chartViewLayout.leftOffset = value}

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun createAndShowViews() {
        // Views are only ever added to the cache, never dropped, so a later call with fewer
        // columns reuses them.
        if (barView.size < currentVisible) {
            for (i in barView.size until currentVisible) {
                val view = ActivityPerformanceBarWithLabelView(context)
                view.onClick = {
                    changeSelectedWithCallback(i)
                }
                barView.add(view)
            }
        }

        for ((i, view) in barView.withIndex()) {
            when (i < currentVisible) {
                true -> {
                    // Removing before adding attaches each visible view exactly once, and appends
                    // it after the views before it in index order.
                    binding.chartViewLayout.removeView(view)
                    binding.chartViewLayout.addView(view)
                }
                false -> binding.chartViewLayout.removeView(view)
            }
        }
    }

    private fun changeSelectedWithCallback(i: Int) {
        selected = i
        // onSelected runs before the bars are restyled, so a listener reading selected already
        // sees the new index.
        onSelected?.invoke()
        barView.forEachIndexed { index, view ->  view.isBarSelected = selected == index  }
    }

    override fun setProgress(progress: Float) {
        barView.forEach { it.setProgress(progress) }
    }

    fun configure(data: DashboardGraphData, columns: List<String>, animated: Boolean): Int {
        // The column count must equal the first section's point count, otherwise configure throws
        // IllegalStateException.
        if (columns.size != data.sections[0].points.size) throw IllegalStateException("Check failed.")

        // Keeps the selection in range: with 3 columns, a selected index of 3 or more resets to 0.
        if (selected + 1 > columns.size) selected = 0
        currentVisible = columns.size

        createAndShowViews()
        var maxValue = 0
        val values = MutableList<List<BarView.Value>>(columns.size) { it -> listOf()}
        for (x in 0 until columns.size) {
            val sectionValues = mutableListOf<BarView.Value>()
            var total = 0
            data.sections.forEach {
                val y = it.points[x].y
                sectionValues.add(BarView.Value.solid(y.toFloat(), it.color))
                // total is the column's stacked height; sections of 3 and 5 give 8, and the
                // largest such total becomes maxValue.
                total += y.toInt()
            }

            values[x] = sectionValues
            if (total > maxValue) maxValue = total
        }

        for (x in 0 until columns.size) {
            val view = barView[x]
            // Every bar is scaled against the same maxValue, so bar heights compare across
            // columns.
            view.configure(columns[x], values[x], maxValue)
            view.isBarSelected = x == selected
        }

        requestLayout()
        resetAnimation(animated)

        return maxValue
    }
}
