/*
 * Maps one NavigatorManagementSettings object onto the generic widget items interface, covering a
 * fixed set of four Navigator sections. Display order comes from settings.graphOrder, and
 * visibility comes from one flag per section. Every mutating call edits the settings instance held
 * by this model and immediately passes it to the save callback. Because that instance lives as
 * long as the model, successive edits build on one another before each save.
 */
package com.talrivo.mobile.Fragments.Navigator

import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorChartEnum
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorManagementSettings
import com.talrivo.mobile.DataModels.Preview.ManageItem
import com.talrivo.mobile.DataModels.Preview.WidgetItemsModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.AnalyticsProperties

class NavigatorPreviewWidgetModel(private val settings : NavigatorManagementSettings, private val save : (s : NavigatorManagementSettings) -> Unit) : WidgetItemsModel<NavigatorManageItem> {

    /**
     * Every NavigatorChartEnum value that can appear in graphOrder needs an entry here, because
     * getItemsOrdered looks each one up with !!. Entry order matters only for the uniqId search.
     */
    private val items = linkedMapOf(
            NavigatorChartEnum.Target
                    to NavigatorManageItem(NavigatorChartEnum.Target, R.drawable.icon_target_gray, R.string.lng_navigator_section_target),
            NavigatorChartEnum.Trend
                    to NavigatorManageItem(NavigatorChartEnum.Trend, R.drawable.icon_trend_overview_gray, R.string.lng_navigator_section_trend),
            NavigatorChartEnum.Activities
                    to NavigatorManageItem(NavigatorChartEnum.Activities, R.drawable.icon_activity_gray, R.string.lng_navigator_section_activities),
            NavigatorChartEnum.Suggestions
                    to NavigatorManageItem(NavigatorChartEnum.Suggestions, R.drawable.icon_lightbulb_gray, R.string.lng_navigator_section_suggestions))

    /**
     * Order follows graphOrder exactly, so an id listed twice there yields the same item twice.
     */
    override fun getItemsOrdered(): List<NavigatorManageItem> = settings.graphOrder.map {  items[it]!!  }

    /**
     * Finds the item by uniqId. An unknown id changes nothing and triggers no save.
     */
    override fun setItemEnabled(uniqId: String, enabled: Boolean) {
        items.entries.firstOrNull { it.value.uniqId == uniqId }?.run {
            setItemEnabled(value, enabled)
        }
    }

    /**
     * Keeps only enabled sections, in display order. For example, order [Trend, Target] with
     * Target hidden yields [TrendOverview].
     */
    override fun getItemsForAnalytics(): List<AnalyticsProperties.ScreenType> = getItemsOrdered().mapNotNull {
            if (isItemEnabled(it))
                when (it.id) {
                    NavigatorChartEnum.Target -> AnalyticsProperties.ScreenType.Target
                    NavigatorChartEnum.Trend -> AnalyticsProperties.ScreenType.TrendOverview
                    NavigatorChartEnum.Activities -> AnalyticsProperties.ScreenType.Agenda
                    NavigatorChartEnum.Suggestions -> AnalyticsProperties.ScreenType.Suggestions
                }
            else null
        }

    /**
     * Replaces only the order. Visibility flags stay as they were, and the item objects themselves
     * are not stored.
     */
    override fun setItems(items: List<NavigatorManageItem>) {
        settings.graphOrder = items.map { (it as NavigatorManageItem).id }
        save(settings)
    }

    override fun isItemEnabled(item: NavigatorManageItem) : Boolean
    {
        // The when has no else branch, so it must list every NavigatorChartEnum value to compile.
        return when (item.id) {
            NavigatorChartEnum.Target -> settings.Target_visible
            NavigatorChartEnum.Trend -> settings.Trend_visible
            NavigatorChartEnum.Activities -> settings.Activities_visible
            NavigatorChartEnum.Suggestions -> settings.Suggestions_visible
        }
    }

    override fun setItemEnabled(item: NavigatorManageItem, enabled : Boolean)
    {
        when (item.id) {
            NavigatorChartEnum.Target -> settings.Target_visible = enabled
            NavigatorChartEnum.Trend -> settings.Trend_visible = enabled
            NavigatorChartEnum.Activities -> settings.Activities_visible = enabled
            NavigatorChartEnum.Suggestions -> settings.Suggestions_visible = enabled
        }
        // Saves after every single toggle, so enabling two sections causes two saves.
        save(settings)
    }
}
