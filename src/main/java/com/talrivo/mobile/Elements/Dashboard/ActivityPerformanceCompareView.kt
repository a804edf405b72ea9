/*
 * Dashboard page that shows either a chart with a two-entry legend or an empty-state message.
 * setAsEmpty and configure switch between the two through setIsEmptyScreenVisible, and setProgress
 * forwards animation progress to the chart.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.talrivo.mobile.UI.Dashboard.Strategies.DashboardGraphData
import com.talrivo.mobile.UI.Dashboard.Strategies.LegendLabel
import com.talrivo.mobile.databinding.DashboardActivityPerformanceCompareBinding

class ActivityPerformanceCompareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ActivityPerformancePageView(context, attrs, defStyleAttr) {

    val binding = DashboardActivityPerformanceCompareBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setProgress(progress: Float) {
        binding.chartView.setProgress(progress)
    }

    /**
     * The chart and legend are always shown opposite to the empty view.
     */
    private fun setIsEmptyScreenVisible(value: Boolean) {
        binding.chartView.isVisible = !value
        binding.legendLayout.isVisible = !value
        binding.emptyView.isVisible = value
    }

    fun setAsEmpty(message: String) {
        setIsEmptyScreenVisible(true)
        binding.emptyView.setMessage(message)
    }

    fun configure(data: DashboardGraphData) {
        setIsEmptyScreenVisible(false)
        binding.chartView.set(data.sections)
        // Expects at least two labels, both LegendLabel; fewer labels throw an index error, and
        // another label type throws a cast error.
        binding.legendText1.setLegendText((data.labels[0] as LegendLabel).text)
        binding.legendText2.setLegendText((data.labels[1] as LegendLabel).text)
        resetAnimation(false)
    }
}
