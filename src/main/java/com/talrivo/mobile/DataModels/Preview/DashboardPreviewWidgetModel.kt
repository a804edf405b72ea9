/*
 * Adapts a GraphManagementSettings object to the WidgetItemsModel contract, so dashboard charts
 * can be reordered and shown or hidden. A fixed map pairs each ReportChartEnum value with its
 * DashboardManageItem. The order comes from settings.graphOrder, so items are looked up on every
 * read and not kept as a list. Every write changes the shared settings instance in place and then
 * passes it to the save callback, so later reads see the change at once.
 */
package com.talrivo.mobile.DataModels.Preview

import com.talrivo.libpipeliner.services.domain.report.ReportChartEnum
import com.talrivo.libpipeliner.services.domain.report.settings.GraphManagementSettings
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.AnalyticsProperties.ScreenType

class DashboardPreviewWidgetModel(private val settings: GraphManagementSettings, private val save: (GraphManagementSettings) -> Unit) : WidgetItemsModel<DashboardManageItem> {

    /**
     * One entry per chart, keyed by its enum value; getItemsOrdered and setItemEnabled(uniqId) can
     * only reach charts listed here.
     */
    private val items: Map<ReportChartEnum, DashboardManageItem> = mapOf(
        ReportChartEnum.BusinessOverview to DashboardManageItem(
                ReportChartEnum.BusinessOverview,
                R.drawable.icon_totalsum_gray,
                R.string.lng_dashboard_section_business_overview),
        ReportChartEnum.OpportunitiesComparison to DashboardManageItem(
                ReportChartEnum.OpportunitiesComparison,
                R.drawable.icon_opportunity_comparison_gray,
                R.string.lng_dashboard_oppty_comparison_title),
        ReportChartEnum.TrendOverview to DashboardManageItem(
                ReportChartEnum.TrendOverview,
                R.drawable.icon_trend_overview_gray,
                R.string.lng_dashboard_section_trend_overview),
        ReportChartEnum.PipelineOverview to DashboardManageItem(
                ReportChartEnum.PipelineOverview,
                R.drawable.icon_pipeline_gray,
                R.string.lng_dashboard_section_pipeline_overview),
        ReportChartEnum.TopOpportunities to DashboardManageItem(
                ReportChartEnum.TopOpportunities,
                R.drawable.icon_wonstage_gold,
                R.string.lng_dashboard_section_top_oppties),
        ReportChartEnum.Health to DashboardManageItem(
                ReportChartEnum.Health,
                R.drawable.icon_health_gray,
                R.string.lng_dashboard_section_health),
        ReportChartEnum.ActivityPerformance to DashboardManageItem(
                ReportChartEnum.ActivityPerformance,
                R.drawable.icon_activity_performance_gray,
                R.string.lng_dashboard_section_activity_performance)
    )

    /**
     * Keeps the display order and drops hidden charts: with graphOrder [Health, TrendOverview] and
     * Health hidden, the result is [Trend].
     */
    override fun getItemsForAnalytics() = getItemsOrdered().mapNotNull {
        if (!isItemEnabled(it)) {
            return@mapNotNull null
        }
        // This when is an expression, so it must cover every ReportChartEnum value; the one in
        // isItemEnabled must too, so a new chart needs a branch in both.
        return@mapNotNull when (it.id) {
            ReportChartEnum.BusinessOverview -> ScreenType.Overview
            ReportChartEnum.OpportunitiesComparison -> ScreenType.Comparison
            ReportChartEnum.TrendOverview -> ScreenType.Trend
            ReportChartEnum.PipelineOverview -> ScreenType.Pipeline
            ReportChartEnum.TopOpportunities -> ScreenType.TopOppties
            ReportChartEnum.Health -> ScreenType.Health
            ReportChartEnum.ActivityPerformance -> ScreenType.Activity
        }
    }

    /**
     * The !! throws NullPointerException if graphOrder names a chart missing from items; a value
     * repeated in graphOrder appears twice in the result.
     */
    override fun getItemsOrdered() = settings.graphOrder.map { items[it]!! }

    /**
     * Only the ids of the given items are kept, so the list sets the new order; visibility flags
     * stay as they are, and the change is saved at once.
     */
    override fun setItems(items: List<DashboardManageItem>) {
        settings.graphOrder = items.map { it.id }
        save(settings)
    }

    override fun isItemEnabled(item: DashboardManageItem): Boolean {
        return when (item.id) {
            ReportChartEnum.BusinessOverview -> settings.BusinessOverview_visible
            ReportChartEnum.OpportunitiesComparison -> settings.OpportunitiesComparison_visible
            ReportChartEnum.TrendOverview -> settings.TrendOverview_visible
            ReportChartEnum.PipelineOverview -> settings.PipelineOverview_visible
            ReportChartEnum.TopOpportunities -> settings.TopOpportunities_visible
            ReportChartEnum.Health -> settings.Health_visible
            ReportChartEnum.ActivityPerformance -> settings.ActivityPerformance_visible
        }
    }

    /**
     * Each toggle saves the whole settings object, so flipping three charts makes three save
     * calls.
     */
    override fun setItemEnabled(item: DashboardManageItem, enabled : Boolean) {
        when (item.id) {
            ReportChartEnum.BusinessOverview -> settings.BusinessOverview_visible = enabled
            ReportChartEnum.OpportunitiesComparison -> settings.OpportunitiesComparison_visible = enabled
            ReportChartEnum.TrendOverview -> settings.TrendOverview_visible = enabled
            ReportChartEnum.PipelineOverview -> settings.PipelineOverview_visible = enabled
            ReportChartEnum.TopOpportunities -> settings.TopOpportunities_visible = enabled
            ReportChartEnum.Health -> settings.Health_visible = enabled
            ReportChartEnum.ActivityPerformance -> settings.ActivityPerformance_visible = enabled
        }
        save(settings)
    }

    /**
     * Finds the item by uniqId among the mapped charts; an unknown id matches nothing and nothing
     * is saved.
     */
    override fun setItemEnabled(uniqId: String, enabled: Boolean) {
        items.entries.find { it.value.uniqId == uniqId }?.let { setItemEnabled(it.value, enabled) }
    }

}
