/*
 * Shows a chart of activity counts per period and, for the period picked on the chart, one row per
 * enabled entity kind; tapping a row opens a lookup screen for that kind and date. doAsyncLoading
 * fills settings, data and graphData, beforeAsyncLoading disposes the model and shows the progress
 * bar, and setupView then calls refreshViews to configure the chart, both y axes and the rows.
 * Picking another chart column reruns refreshEntityView only. The three lateinit fields must be
 * assigned before refreshViews or either click handler runs, or reading them throws.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceOverviewData
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardActivityPerformanceSettings
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.Fragments.Opportunity.DashboardPerformanceEntitiesFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.Strategies.DashboardGraphData
import com.talrivo.mobile.UI.Dashboard.Strategies.getOverviewGraphData
import com.talrivo.mobile.UI.Dashboards.ActivityPerformanceEntityView
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.FragmentDashboardPerformanceDetailBinding

class ActivityPerformanceFragment : BaseFragment<DashboardPreviewModel>() {
    private val binding:FragmentDashboardPerformanceDetailBinding
        get() = _binding as FragmentDashboardPerformanceDetailBinding

    /**
     * Passed to the chart's configure as true on the first refreshViews only, and false on every
     * later reload.
     */
    private var isFirstLoad = true
    private lateinit var settings: DashboardActivityPerformanceSettings
    private lateinit var data: ActivityPerformanceOverviewData
    private lateinit var graphData: DashboardGraphData

    override fun getModelClass(): Class<DashboardPreviewModel> = DashboardPreviewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_dashboard_performance_detail, container, false)
        // The binding getter casts _binding, so any use of binding before this assignment throws.
        _binding = FragmentDashboardPerformanceDetailBinding.bind(v)

        binding.chartScrollView.onSelected = {
            refreshEntityView()
        }
        // The row's tag must hold a PerformanceEntity. The date comes from the item at the chart's
        // selected index, the same index refreshEntityView uses.
        binding.entityView.onItemClicked = {
            val entity = it.tag as DashboardPreviewModel.PerformanceEntity
            val date = data.items[binding.chartScrollView.selected].date
            DashboardPerformanceEntitiesFragment.showLookUpScreen(this.getContextNn(), date, entity)
        }

        return v
    }

    override fun setupView(view: View) {
        super.setupView(view)
        refreshViews()
    }

    private fun refreshViews() {
        // Hides the progress bar and shows the chart, period text and entity rows again.
        setProgressVisible(false)

        val granularity = data.granularity
        // Column labels follow the order of data.items, so chart column i stands for
        // data.items[i]. The selected index is used on that basis in two places.
        val times = data.items.map { it.date }
        val periods = granularity.getColumnText(times)
        // The y-axis label count comes back from the chart. Both axis views get it with a minimum
        // of 0 so their labels line up with the chart.
        val yAxisLabelCount = binding.chartScrollView.configure(graphData, periods, isFirstLoad)

        isFirstLoad = false

        binding.yAxisView.configure(min = 0, yAxisLabelCount)
        binding.yAxisMovableView.configure(min = 0, yAxisLabelCount)

        refreshEntityView()
    }

    private fun refreshEntityView() {
        val entities = mutableListOf<ActivityPerformanceEntityView.Entity>()

        // With no items in data.items there is no valid index to read here.
        val cur = data.items[binding.chartScrollView.selected]

        // Each enabled flag adds one row, in the fixed order Lead, Opportunity, Task, Appointment,
        // Account, Contact. For example, if only tasks and contacts are on, the view gets two
        // rows. If every flag is off, it gets an empty list.
        if (settings.compositionLeads)
            entities.add(ActivityPerformanceEntityView.Entity(R.drawable.icon_leads_color, clrLead, txtLead, cur.count_lead, DashboardPreviewModel.PerformanceEntity.Lead))
        if (settings.compositionOpportunites)
            entities.add(ActivityPerformanceEntityView.Entity(R.drawable.icon_opportunities_color, clrOppty, txtOppty, cur.count_oppty, DashboardPreviewModel.PerformanceEntity.Opportunity))
        if (settings.compositionTasks)
            entities.add(ActivityPerformanceEntityView.Entity(R.drawable.icon_tasks_color, clrTask, txtTask, cur.count_task, DashboardPreviewModel.PerformanceEntity.Task))
        if (settings.compositionAppointments)
            entities.add(ActivityPerformanceEntityView.Entity(R.drawable.icon_appointments_color, clrAppo, txtAppo, cur.count_appointment, DashboardPreviewModel.PerformanceEntity.Appointment))
        if (settings.compositionAccounts)
            entities.add(ActivityPerformanceEntityView.Entity(R.drawable.icon_accounts_color, clrAccount, txtAccount, cur.count_account, DashboardPreviewModel.PerformanceEntity.Account))
        if (settings.compositionContacts)
            entities.add(ActivityPerformanceEntityView.Entity(R.drawable.icon_contacts_color, clrContact, txtContact, cur.count_contact, DashboardPreviewModel.PerformanceEntity.Contact))

        binding.periodText.text = data.granularity.getPeriodText(cur.date)
        binding.entityView.configure(entities)
    }

    /**
     * The progress bar and the chart, period text and entity rows are always shown in opposite
     * states. The y-axis views are left unchanged.
     */
    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        for (view in arrayOf(binding.chartScrollView, binding.periodText, binding.entityView)) {
            view.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_dashboard_section_activity_performance)

    override fun beforeAsyncLoading() {
        // Clears the model before new data is fetched, then hides the content behind the progress
        // bar.
        dataModel.dispose()
        setProgressVisible(true)
    }

    override fun refresh(requestCode: Int, resultCode: Int, data: Intent?) {
        super.refresh(requestCode, resultCode, data)
        // Any result coming back to this fragment triggers a reload, with false passed to reload.
        reload(false)
    }

    override fun doAsyncLoading(): Boolean {
        val filter = dataModel.reportFilter
        // Settings are read first because both the report query and the graph conversion below
        // need them.
        settings = dataModel.activityPerformanceSettings()

        data = dataModel.reportManager.getActivityPerformanceOverviewData(filter, settings)
        graphData = data.getOverviewGraphData(settings, this.getContextNn())
        // Always returns false, whatever was loaded.
        return false
    }

    override fun onBackPressed(): Boolean {
        (getLifecycleActivity() as BaseActivity).finishWithResult(1)
        return super.onBackPressed()
    }

    /**
     * Color and plural-name resource ids for each entity kind, paired with their icons in
     * refreshEntityView.
     */
    companion object {
        val clrLead = R.color.colorPrimary400
        val clrOppty = R.color.colorPrimary600
        val clrTask= R.color.green400
        val clrAppo= R.color.green600
        val clrAccount= R.color.colorAccent400
        val clrContact= R.color.colorAccent600

        val txtLead = R.string.lng_entity_plural_Lead_other
        val txtOppty= R.string.lng_entity_plural_Opportunity_other
        val txtTask = R.string.lng_entity_plural_Task_other
        val txtAppo = R.string.lng_entity_plural_Appointment_other
        val txtAccount = R.string.lng_entity_plural_Account_other
        val txtContact = R.string.lng_entity_plural_Contact_other
    }
}
