/*
 * One manageable navigator widget, keyed by a NavigatorChartEnum entry. The entry's name becomes
 * the ManageItem key. getFlipCardViewStruct turns the entry into a card description made of a view
 * class, a settings class and a bind strategy. Each strategy receives the context, this item and
 * the data model cast to NavigatorPreviewModel.
 */
package com.talrivo.mobile.Fragments.Navigator

import android.content.Context
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorChartEnum
import com.talrivo.mobile.DataModels.DataModelBase
import com.talrivo.mobile.DataModels.Preview.ManageItem
import com.talrivo.mobile.Elements.Dashboard.DefaultWidgetSetting
import com.talrivo.mobile.Elements.Dashboard.TrendChartWidgetSettings
import com.talrivo.mobile.Elements.Navigator.NavigatorActivitiesWidgetSettings
import com.talrivo.mobile.Elements.Navigator.NavigatorTargetWidgetSettings
import com.talrivo.mobile.Fragments.Navigator.Strategies.NavigatorActivitiesOverviewBindStrategy
import com.talrivo.mobile.Fragments.Navigator.Strategies.NavigatorSuggestionsOverviewBindStrategy
import com.talrivo.mobile.Fragments.Navigator.Strategies.NavigatorTargetsOverviewBindStrategy
import com.talrivo.mobile.Fragments.Navigator.Strategies.NavigatorTrendOverviewBindStrategy
import com.talrivo.mobile.UI.Dashboard.FlipCardViewStruct
import com.talrivo.mobile.UI.Dashboard.TrendOverviewView
import com.talrivo.mobile.UI.Navigator.NavigatorActivitiesView
import com.talrivo.mobile.UI.Navigator.NavigatorPageView

class NavigatorManageItem(
    val id: NavigatorChartEnum,
    iconRes: Int,
    titleRes: Int)
    : ManageItem(id.name, iconRes, titleRes) {

    /**
     * This when expression has no else branch, so it must cover every NavigatorChartEnum entry,
     * and adding an entry needs a branch here. Each branch casts model to NavigatorPreviewModel,
     * which throws ClassCastException for any other model type.
     */
    override fun getFlipCardViewStruct(context: Context, model: DataModelBase) = when (id) {
        // Target and Suggestions both use NavigatorPageView. They differ in settings class and
        // bind strategy.
        NavigatorChartEnum.Target ->
            FlipCardViewStruct(
                    NavigatorPageView::class.java,
                    NavigatorTargetWidgetSettings::class.java,
                    NavigatorTargetsOverviewBindStrategy(context, this, model as NavigatorPreviewModel)
            )
        NavigatorChartEnum.Trend ->
            FlipCardViewStruct(
                    TrendOverviewView::class.java,
                    TrendChartWidgetSettings::class.java,
                    NavigatorTrendOverviewBindStrategy(context, this, model as NavigatorPreviewModel)
            )
        NavigatorChartEnum.Activities ->
            FlipCardViewStruct(
                    NavigatorActivitiesView::class.java,
                    NavigatorActivitiesWidgetSettings::class.java,
                    NavigatorActivitiesOverviewBindStrategy(context, this, model as NavigatorPreviewModel))
        // Suggestions has no widget-specific settings and uses DefaultWidgetSetting.
        NavigatorChartEnum.Suggestions ->
            FlipCardViewStruct(
                    NavigatorPageView::class.java,
                    DefaultWidgetSetting::class.java,
                    NavigatorSuggestionsOverviewBindStrategy(context, this, model as NavigatorPreviewModel))
    }
}
