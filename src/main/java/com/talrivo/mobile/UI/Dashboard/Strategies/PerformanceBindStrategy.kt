/*
 * Binds the activity performance card: an overview chart and a comparison chart on the front, and
 * composition and comparison settings on the back. loadData must run before bindFrontView because
 * it fills the lateinit settings and both graph fields; binding first throws
 * UninitializedPropertyAccessException. The overview graph comes from the model's overview data.
 * The comparison graph is built here from the comparison items as two series. setSettingsChanges
 * copies checkbox and radio states into the model's activityPerformanceSettings, which
 * bindBackView hands to the settings view through the model.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context
import android.widget.RadioButton

import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceComparisonData
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardActivityPerformanceSettings
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Elements.Dashboard.ActivityPerformanceView
import com.talrivo.mobile.Elements.Dashboard.ChartView
import com.talrivo.mobile.Elements.Dashboard.PerformanceWidgetSettings
import com.talrivo.mobile.Elements.Dashboard.PointD
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class PerformanceBindStrategy(context: Context, model: DashboardPreviewModel) : DashboardFlipCardBindStrategy<ActivityPerformanceView, PerformanceWidgetSettings>(context, model) {

    override val title: CharSequence = GetLang.strById(R.string.lng_dashboard_section_activity_performance)
    override val description: String = GetLang.strById(R.string.lng_dashboard_performance_number_of_created)
    override val cardIconRes: Int? = R.drawable.icon_activity_performance_gray

    private lateinit var settings: DashboardActivityPerformanceSettings
    private lateinit var overviewGraphData: DashboardGraphData
    private lateinit var compareGraphData: DashboardGraphData

    override fun bindFrontView(view: ActivityPerformanceView) {
        view.configure(settings, overviewGraphData, compareGraphData)
    }

    override fun setSettingsChanges(view: PerformanceWidgetSettings) {
        // If the model has no settings, the checkbox values are dropped by the safe calls and null
        // is assigned back below.
        val settings: DashboardActivityPerformanceSettings? = model.activityPerformanceSettings
        val composition = view.composition
        if (composition != null) {
            val checkboxes = composition.checkboxes
            if (checkboxes != null) {
                for (checkBox in checkboxes) {
                    // Checkboxes with any other id are ignored.
                    when (checkBox.id) {
                        R.id.leadsCheckbox -> settings?.compositionLeads = checkBox.value
                        R.id.opptiesCheckbox -> settings?.compositionOpportunites = checkBox.value
                        R.id.tasksCheckbox -> settings?.compositionTasks = checkBox.value
                        R.id.appointmentsCheckbox -> settings?.compositionAppointments = checkBox.value
                        R.id.accountsCheckbox -> settings?.compositionAccounts = checkBox.value
                        R.id.contactsCheckbox -> settings?.compositionContacts = checkBox.value
                    }
                }
            }
        }

        val comparison = view.comparison
        if (comparison != null && settings != null) {
            // If timeRadioBtn is not found, subject comparison (false) is stored.
            settings.isTimeComparison = comparison.findViewById<RadioButton>(R.id.timeRadioBtn)?.isChecked == true
        }

        model.activityPerformanceSettings = settings
    }

    override fun bindBackView(view: PerformanceWidgetSettings) {
        super.bindBackView(view)
        view.bind(model)
    }

    override fun loadData() {
        val data = model.activityPerformanceOverviewData
        // Settings must be set before getCompareGraphData runs, because it reads isTimeComparison
        // to choose labels.
        settings = model.activityPerformanceSettings()
        // Both report data sets are dereferenced with !!, so a model without them throws here.
        overviewGraphData = data!!.getOverviewGraphData(settings, context)
        compareGraphData = getCompareGraphData(model.activityPerformanceComparisonData!!)
    }

    private fun getCompareGraphData(data: ActivityPerformanceComparisonData): DashboardGraphData {
        val originalValues = mutableListOf<PointD>()
        val compareValues = mutableListOf<PointD>()
        // Each item adds one point to both series at the same x value, so the series line up point
        // by point; e.g. original 4 and compare 2 give (x, 4) and (x, 2).
        for (item in data.items) {
            val date = item.date.time.toDouble()
            originalValues.add(PointD(date, item.originalValue.toDouble()))
            compareValues.add(PointD(date, item.compareValue.toDouble()))
        }
        // Label order matches section order: the first label names the original series (primary
        // color) and the second the compare series (accent color).
        val labelsId: Array<Int> =
            if (settings.isTimeComparison)
                arrayOf(
                    R.string.lng_dashboard_performance_current_period,
                    R.string.lng_dashboard_performance_previous_period
                )
            else
                arrayOf(
                    R.string.lng_dashboard_performance_selected_subjects,
                    R.string.lng_dashboard_performance_comparison
                )

        val labels = labelsId.map { GetLang.strById(it) }
        val sections: List<ChartView.Section> = listOf(
            ChartView.Section(
                ContextCompat.getColor(context, R.color.colorPrimary700),
                originalValues
            ),
            ChartView.Section(
                ContextCompat.getColor(context, R.color.colorAccent700),
                compareValues
            )
        )

        // Legend order follows the label and section lists as given.
        return DashboardGraphData.forOrderedLegend(labels, sections)
    }
}
