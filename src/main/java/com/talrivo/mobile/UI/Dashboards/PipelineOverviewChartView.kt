/*
 * Builds a row of stage bars from a list of stage overviews and tracks which bar is selected.
 * configure replaces all bars on each call and scales them to a shared maximum. Taps only report
 * the bar's index through onSelectedChanged. The caller decides whether to set selected in
 * response.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.libpipeliner.services.domain.report.data.StageOverview
import com.talrivo.mobile.databinding.DashboardOverviewChartLayoutBinding

class PipelineOverviewChartView
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = DashboardOverviewChartLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    // Kept in the same order as the child views of chartViewLayout, so list indexes are stage
    // indexes.
    private var barView = mutableListOf<PipelineOverviewBarWithLabelView>()
    var selected: Int?
        get() {
            // Returns the first selected bar, or null when none is selected.
            val index = barView.indexOfFirst { it.isBarSelected }
            return if (index > -1) index else null
        }
        set(value) {
            // Null, or an index outside the list, deselects every bar.
            barView.forEachIndexed { index, v -> v.isBarSelected = value != null && index == value}
        }

    fun setProgress(progress: Float) {
        barView.forEach {
            it.setProgress(progress)
        }
    }

    var onSelectedChanged: ((Int) -> Unit)? = null

    fun configure(overview: List<StageOverview>, isArchive: Boolean) {
        binding.chartViewLayout.removeAllViews()
        // Every bar gets the largest unweightedSum as its maximum. For example, sums of 200 and 50
        // give maxValue 200 for both bars.
        val maxValue = overview.map{ it.unweightedSum }.max().toFloat()

        // The bar list is rebuilt so it mirrors the freshly added child views
        barView = overview.mapIndexed { index, stageOverview ->
            PipelineOverviewBarWithLabelView(context).apply {
                // Reports the index without selecting the bar itself.
                onClick = { onSelectedChanged?.invoke(index) }
                this@PipelineOverviewChartView.binding.chartViewLayout.addView(this)
                configure(stageOverview.stage, stageOverview.unweightedSum.toFloat(), maxValue, isArchive)
            }
        }.toMutableList()
    }
}
