/*
 * Binds the trend overview flip card, which has a TrendOverviewView front and a
 * TrendChartWidgetSettings back. The card's title, description and icon are fixed here. Applying
 * settings, loading and both bindings go to a TrendOverviewBindCommonStrategy built from the same
 * context and model.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Elements.Dashboard.TrendChartWidgetSettings
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.TrendOverviewView
import com.talrivo.mobile.Utils.GetLang

class DashboardTrendOverviewBindStrategy(context: Context, model: DashboardPreviewModel)
    : DashboardFlipCardBindStrategy<TrendOverviewView, TrendChartWidgetSettings>(context, model) {

    /**
     * The localized strings are resolved once, when the strategy is constructed.
     */
    override val title: CharSequence = GetLang.strById(R.string.lng_dashboard_section_trend_overview)
    override val description: CharSequence = GetLang.strById(R.string.lng_dashboard_trend_total_value)
    override val cardIconRes: Int = R.drawable.icon_trend_overview_gray

    private val commonStrategy = TrendOverviewBindCommonStrategy(context, model)

    override fun setSettingsChanges(view: TrendChartWidgetSettings) = commonStrategy.setSettingsChanges(view)

    override fun loadData() = commonStrategy.loadData()

    override fun bindFrontView(view: TrendOverviewView) = commonStrategy.bindFrontView(view)

    /**
     * The superclass binding runs first, then the shared strategy binds the settings view.
     */
    override fun bindBackView(view: TrendChartWidgetSettings) {
        super.bindBackView(view)
        commonStrategy.bindBackView(view)
    }
}
