/*
 * Dashboard page that shows a chart and legend for the given graph data, or an empty view when the
 * data is null. Clicking the chart area opens the activity performance detail screen in
 * CustomActivity through the activity found from this view's context. setProgress forwards
 * animation progress to the chart.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.talrivo.mobile.Activities.CustomActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.UI.Dashboard.Strategies.DashboardGraphData
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.DashboardActivityPerformanceOverviewBinding

class ActivityPerformanceOverviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ActivityPerformancePageView(context, attrs, defStyleAttr) {

    private val binding = DashboardActivityPerformanceOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.chartClickableLayout.setOnClickListener {
            val intent = WindowManager.createIntent(CustomActivity::class.java, context,
                WindowManager.ScreenType.DASHBOARD_ACTIVITY_PERFORMANCE_DETAIL)
            // Request code 0 is passed, so any result returns to that activity's onActivityResult
            // with code 0.
            Utility.scanForContextActivity(context).startActivityForResult(intent, 0)
        }
    }

    override fun setProgress(progress: Float) {
        binding.chartView.setProgress(progress)
    }

    fun configure(data: DashboardGraphData?) {
        binding.chartView.isVisible = data != null
        binding.legendView.isVisible = data != null
        binding.emptyView.isVisible = data == null

        // Null data leaves the previously configured chart and legend content in place, only
        // hidden.
        if (data != null) {
            binding.chartView.configure(data.sections)
            binding.legendView.configure(data.labels)
        }
    }
}
