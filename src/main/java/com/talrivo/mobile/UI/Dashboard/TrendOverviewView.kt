/*
 * Holds the trend chart, its legend and an empty text in one inflated layout and switches between
 * them. configure shows the chart with new sections, while the two show-text methods hide the
 * chart and legend and set the message. showChart is the one place that keeps the chart and the
 * text from being visible at the same time.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible

import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Dashboard.ChartView
import com.talrivo.mobile.Elements.Dashboard.DashboardFrameLayout
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.DashboardOverviewTrendBinding

/**
 * Front of the trend card: the value lines with their legend, or a text when there is nothing to
 * draw. A tap on the chart opens the detail screen.
 */
class TrendOverviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DashboardFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this layout as its parent and attached at once, so the child views exist as
     * soon as the view is built.
     */
    private val binding = DashboardOverviewTrendBinding.inflate(LayoutInflater.from(context), this, true)

    public override fun setProgress(progress: Float) {
        binding.chartView.setProgress(progress)
    }

    fun configure(sections: List<ChartView.Section>, screen: WindowManager.LookupScreenType, animate: Boolean) {
        showChart(true)
        binding.chartView.set(sections)
        // Replaced on each configure, so a tap opens the screen passed last.
        binding.chartView.setOnClickListener {
            WindowManager.showLookupScreen(context, screen, LookupScreenParams(screen))
        }
        resetAnimation(animate)
    }

    /**
     * Each flag shows or hides one legend entry on its own; the chart sections are left untouched.
     */
    fun bindLegend(ranked: Boolean, weighted: Boolean, balanced: Boolean) {
        binding.legendRanked.isVisible = ranked
        binding.legendWeighted.isVisible = weighted
        binding.legendBalanced.isVisible = balanced
    }

    fun showNotSelectedAnyType() = showText(R.string.lng_dashboard_performance_no_item_for_calculation)

    fun showNoMatch() = showText(R.string.lng_dashboard_no_item_matches_criteria)

    /**
     * Leaves the chart's sections and click listener as they were; only visibility and the text
     * change, so a later configure shows the old chart again with new sections.
     */
    private fun showText(textRes: Int) {
        showChart(false)
        binding.emptyText.text = GetLang.strById(textRes)
    }

    private fun showChart(visible: Boolean) {
        binding.chartView.isVisible = visible
        binding.legendLayout.isVisible = visible
        binding.emptyText.isVisible = !visible
    }
}
