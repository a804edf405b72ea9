/*
 * Gives the trend strategy its read-write settings, the line chart points and the chart's screen
 * type.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import com.talrivo.libpipeliner.services.domain.report.data.LineChartPoints
import com.talrivo.mobile.Core.WindowManager

interface TrendOverviewModelProtocol {
    var trendSettings: WidgetTrendSettings
    val trendLineChartData: LineChartPoints
    val trendLineChartScreen: WindowManager.LookupScreenType
}
