/*
 * Holds the three trend series toggles and converts them to and from the report and navigator
 * settings types.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorTrendOverviewSettings
import com.talrivo.libpipeliner.services.domain.report.settings.TrendOverviewSettings

class WidgetTrendSettings(
    var rankedValue: Boolean,
    var weightedValue: Boolean,
    var balancedValue: Boolean
) {

    companion object {
        /**
         * These factories read ranked first, while both to-converters pass weighted first to their
         * constructors.
         */
        fun from(s: TrendOverviewSettings) = WidgetTrendSettings(s.rankedValue, s.weightedValue, s.balancedValue)
        fun from(s: NavigatorTrendOverviewSettings) = WidgetTrendSettings(s.rankedValue, s.weightedValue, s.balancedValue)
    }

    fun toTrendSettings() = TrendOverviewSettings(weightedValue, rankedValue, balancedValue)
    fun toNavigatorSettings() = NavigatorTrendOverviewSettings(weightedValue, rankedValue, balancedValue)
}
