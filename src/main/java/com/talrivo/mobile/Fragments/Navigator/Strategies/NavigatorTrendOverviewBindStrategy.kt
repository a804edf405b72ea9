/*
 * Adapts the shared trend overview binding to the navigator flip card by passing data loading,
 * settings saving and front and back binding to one TrendOverviewBindCommonStrategy. That strategy
 * gets the same context and model, so the dashboard trend code also serves the navigator preview.
 */
package com.talrivo.mobile.Fragments.Navigator.Strategies

import android.content.Context
import com.talrivo.mobile.Elements.Dashboard.TrendChartWidgetSettings
import com.talrivo.mobile.Fragments.Navigator.NavigatorManageItem
import com.talrivo.mobile.Fragments.Navigator.NavigatorPreviewModel
import com.talrivo.mobile.UI.Dashboard.Strategies.TrendOverviewBindCommonStrategy
import com.talrivo.mobile.UI.Dashboard.TrendOverviewView

class NavigatorTrendOverviewBindStrategy(context: Context, item: NavigatorManageItem, model: NavigatorPreviewModel):
        NavigatorFlipCardBindStrategy<TrendOverviewView, TrendChartWidgetSettings>(context, item, model) {

    /**
     * Created once per instance, so the same common strategy handles loading and binding for this
     * card.
     */
    private val commonStrategy = TrendOverviewBindCommonStrategy(context, model)

    override fun loadData() = commonStrategy.loadData()

    override fun setSettingsChanges(view: TrendChartWidgetSettings) = commonStrategy.setSettingsChanges(view)

    override fun bindFrontView(view: TrendOverviewView) = commonStrategy.bindFrontView(view)

    override fun bindBackView(view: TrendChartWidgetSettings) {
        // The base flip-card binding runs first; the common strategy then fills in the trend chart
        // settings.
        super.bindBackView(view)
        commonStrategy.bindBackView(view)
    }
}
