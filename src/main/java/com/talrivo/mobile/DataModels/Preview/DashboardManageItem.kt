/*
 * Turns a dashboard chart identifier into the view class, settings class and bind strategy that
 * render that chart as a flip card. The enum's name goes to ManageItem as the item's key, together
 * with the icon and title resources. getFlipCardViewStruct casts the generic model to
 * DashboardPreviewModel and builds one FlipCardViewStruct for the matching chart. Every bind
 * strategy gets the same context and preview model, so all dashboard widgets read from and write
 * to one shared model.
 */
package com.talrivo.mobile.DataModels.Preview

import android.content.Context
import com.talrivo.libpipeliner.services.domain.report.ReportChartEnum
import com.talrivo.mobile.DataModels.DataModelBase
import com.talrivo.mobile.Elements.Dashboard.ActivityPerformanceView
import com.talrivo.mobile.Elements.Dashboard.DashboardBusinessOverview
import com.talrivo.mobile.Elements.Dashboard.DefaultWidgetSetting
import com.talrivo.mobile.Elements.Dashboard.HealthOverviewView
import com.talrivo.mobile.Elements.Dashboard.HealthWidgetSettings
import com.talrivo.mobile.Elements.Dashboard.OpptiesComparisonWidgetSettings
import com.talrivo.mobile.Elements.Dashboard.PerformanceWidgetSettings
import com.talrivo.mobile.Elements.Dashboard.TopOpportunitiesWidgetSettings
import com.talrivo.mobile.Elements.Dashboard.TrendChartWidgetSettings
import com.talrivo.mobile.UI.Dashboard.FlipCardViewStruct
import com.talrivo.mobile.UI.Dashboard.OpportunitiesComparison
import com.talrivo.mobile.UI.Dashboard.PipelineOverview
import com.talrivo.mobile.UI.Dashboard.Strategies.BusinessOverviewBindStrategy
import com.talrivo.mobile.UI.Dashboard.Strategies.DashboardTrendOverviewBindStrategy
import com.talrivo.mobile.UI.Dashboard.Strategies.HealthBindStrategy
import com.talrivo.mobile.UI.Dashboard.Strategies.OpptiesComparisonBindStrategy
import com.talrivo.mobile.UI.Dashboard.Strategies.PerformanceBindStrategy
import com.talrivo.mobile.UI.Dashboard.Strategies.PipelineOverviewBindStrategy
import com.talrivo.mobile.UI.Dashboard.Strategies.TopOpportunitiesBindStrategy
import com.talrivo.mobile.UI.Dashboard.TopOpportunitiesBarChart
import com.talrivo.mobile.UI.Dashboard.TrendOverviewView

/**
 * The id is kept as the enum itself, so getFlipCardViewStruct can branch on it; the parent only
 * receives its name.
 */
class DashboardManageItem(
    val id: ReportChartEnum,
    iconRes: Int,
    titleRes: Int,
) : ManageItem(id.name, iconRes, titleRes) {
    override fun getFlipCardViewStruct(
        context: Context,
        model: DataModelBase,
    ): FlipCardViewStruct<*, *> {
        // The model must be a DashboardPreviewModel; any other DataModelBase makes this cast throw
        // ClassCastException before a branch is chosen.
        val dashModel = model as DashboardPreviewModel
        // This when is an expression with no else branch, so Kotlin requires it to be exhaustive.
        // The seven branches below therefore cover every ReportChartEnum value, and a new value
        // will not compile until it gets a branch here.
        return when (id) {
            // BusinessOverview and PipelineOverview both use DefaultWidgetSetting. Each of the
            // other charts has its own settings class.
            ReportChartEnum.BusinessOverview -> FlipCardViewStruct(
                DashboardBusinessOverview::class.java,
                DefaultWidgetSetting::class.java,
                BusinessOverviewBindStrategy(context, dashModel)
            )
            ReportChartEnum.OpportunitiesComparison -> FlipCardViewStruct(
                OpportunitiesComparison::class.java,
                OpptiesComparisonWidgetSettings::class.java,
                OpptiesComparisonBindStrategy(context, dashModel)
            )
            ReportChartEnum.TrendOverview -> FlipCardViewStruct(
                TrendOverviewView::class.java,
                TrendChartWidgetSettings::class.java,
                DashboardTrendOverviewBindStrategy(context, dashModel)
            )
            ReportChartEnum.PipelineOverview -> FlipCardViewStruct(
                PipelineOverview::class.java,
                DefaultWidgetSetting::class.java,
                PipelineOverviewBindStrategy(context, dashModel)
            )
            ReportChartEnum.TopOpportunities -> FlipCardViewStruct(
                TopOpportunitiesBarChart::class.java,
                TopOpportunitiesWidgetSettings::class.java,
                TopOpportunitiesBindStrategy(context, dashModel)
            )
            ReportChartEnum.Health -> FlipCardViewStruct(
                HealthOverviewView::class.java,
                HealthWidgetSettings::class.java,
                HealthBindStrategy(context, dashModel)
            )
            ReportChartEnum.ActivityPerformance -> FlipCardViewStruct(
                ActivityPerformanceView::class.java,
                PerformanceWidgetSettings::class.java,
                PerformanceBindStrategy(context, dashModel)
            )
        }
    }
}
