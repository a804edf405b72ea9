/*
 * Shows one pipeline's stage overview. doAsyncLoading fetches the open or lost overview, the won
 * overview and the base currency symbol. setupView then totals sums and counts, fills the won/lost
 * summary, the steps list and the chart, and links selection between the last two. The chart's
 * progress animation runs once, only after both setActive and setupView have run, in either order.
 * Subclasses switch to lost data by setting isArchive before loading.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talrivo.libpipeliner.services.domain.report.StageOverviewType
import com.talrivo.libpipeliner.services.domain.report.data.PipelineOverview
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboards.OpptyValueView
import com.talrivo.mobile.UI.Dashboards.WonLostValueView
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.FragmentPipelineDetailOverviewBinding

open class PipelineOverviewOpenFragment : BaseFragment<DashboardPreviewModel>() {
    private var isActive = false
    open var isArchive = false
    /**
     * Assigned in doAsyncLoading; setupView reads it, and lateinit throws if it is read before
     * that assignment.
     */
    private lateinit var overview: PipelineOverview
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pipeline_detail_overview, container, false)

        _binding = FragmentPipelineDetailOverviewBinding.bind(view)

        // Hidden until setupView has data to show and swaps it with the progress bar.
        binding.scrollView.visibility = View.GONE

        return view
    }

    private lateinit var wonOverview: PipelineOverview

    override fun setupView(view: View) {
        super.setupView(view)

        val b = binding

        b.scrollView.visibility = View.VISIBLE
        b.progressBar.visibility = View.GONE


        // An empty stage list gives zero for both the sum and the count.
        val openSum = overview.stages.map { stage -> stage.unweightedSum }.sum()
        val openCount = overview.stages.map { stage -> stage.opportunityCount.toInt() }.sum()

        val wonSum = wonOverview.stages.map { stage -> stage.unweightedSum }.sum()
        val wonCount = wonOverview.stages.map { stage -> stage.opportunityCount.toInt() }.sum()


        // In archive mode the non-won value is labelled Lost instead of Open.
        val openValue = WonLostValueView.Value(if (isArchive) OpptyValueView.Type.Lost else OpptyValueView.Type.Open, openSum, openCount)
        val wonValue = WonLostValueView.Value(OpptyValueView.Type.Won, wonSum, wonCount)
        b.wonLostValueView.configure(openValue, wonValue, currencySymbol)

        // All stages but the last one, followed by the final stage of the won overview
        val stages = overview.stages.dropLast(1) + wonOverview.stages.last()
        // Both views get the same list, so an index names the same stage in each, which
        // changeSelectedStep relies on; building it needs the won overview to have at least one
        // stage, because last() throws on an empty list.
        b.stepsView.configure(stages, currencySymbol, isArchive)
        b.chartView.configure(stages, isArchive)

        // Example: 3 open opportunities worth 1000 and 2 won worth 500 show 1500 and a count of 5,
        // with the plural form chosen by 5.
        b.opptyValue.text = FormatterUtils.getLocalizedCurrencyValueString(openSum + wonSum, currencySymbol)
        b.opptyCount.text = GetLang.strByQuantity(R.plurals.lng_dashboard_pipover_oppty, openCount + wonCount, openCount + wonCount)

        b.chartView.onSelectedChanged = { changeSelectedStep(it, DashboardView.Chart) }
        b.stepsView.onSelectedChanged = { changeSelectedStep(it, DashboardView.Steps) }


        isPipelineLoaded = true

        animate()
    }

    /**
     * Keeps both views on the same index. A pick in the steps list scrolls to the top so the chart
     * is visible, while a pick in the chart scrolls to that step's y within the steps view plus
     * the steps view's own y.
     */
    private fun changeSelectedStep(index: Int, from: DashboardView) {
        val b = binding
        b.chartView.selected = index
        b.stepsView.selectedStep = index


        val scrollPosition = when(from) {
            DashboardView.Steps -> 0
            DashboardView.Chart -> (b.stepsView.getViewAt(index).y + b.stepsView.y).toInt()
        }

        b.scrollView.fling(0)
        b.scrollView.smoothScrollTo(0, scrollPosition)
    }

    override fun getTabTitle(tabPosition: Int): String {
        return GetLang.strById(R.string.lng_dashboard_pipover_pipeline)
    }

    override fun setToolbarTitleAfterModel(toolbarHelper: ToolbarHelper) {
        val pipeline = dataModel.pipeline

        toolbarHelper.setTitle(pipeline.name)
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        super.setToolbarNavigationButton(toolbarHelper)

        // The back button finishes the hosting activity, if one is attached.
        toolbarHelper.setNavigationButton(R.drawable.icon_back_white) { lifecycleActivity?.finish() }
    }

    override fun getModelClass(): Class<DashboardPreviewModel> {
        return DashboardPreviewModel::class.java
    }

    override fun isSetToolbarTitleAfterModel(): Boolean {
        return true
    }

    private var isPipelineLoaded = false
    private var wasAnimated = false

    /**
     * wasAnimated limits the animation to once per fragment instance. ObjectAnimator drives the
     * chart's "progress" property by name from 0 to 1 over 800 ms, so the chart view needs a
     * matching setter.
     */
    private fun animate() {
        if (!wasAnimated && isActive && isPipelineLoaded) {
            wasAnimated = true
            val chartAnimator = ObjectAnimator.ofFloat(binding.chartView, "progress", 0f, 1f)
            chartAnimator.duration = 800
            chartAnimator.interpolator = EaseInOutCubicInterpolator()
            chartAnimator.start()
        }
    }

    override fun setActive() {
        super.setActive()
        isActive = true
        animate()
    }

    override fun beforeAsyncLoading() {
        dataModel.dispose()
    }


    private lateinit var currencySymbol: String


    /**
     * Both requests use the same pipeline, and the type depends on isArchive. All three lateinit
     * fields must be set here before setupView reads them.
     */
    override fun doAsyncLoading(): Boolean {
        val type = if (isArchive) StageOverviewType.Lost else StageOverviewType.Open

        dataModel.pipeline.let { pipeline ->
            overview = dataModel.getPipelineOverview(pipeline, type)
            wonOverview = dataModel.getPipelineOverview(pipeline, StageOverviewType.Won)
        }

        currencySymbol = Initializer.getInstance().globalModel.baseCurrency.symbol

        return false
    }

    /**
     * Casts the shared _binding, so it is only valid after onCreateView has bound it.
     */
    protected val binding get() = _binding as FragmentPipelineDetailOverviewBinding
    private enum class DashboardView {
        Chart, Steps
    }
}
