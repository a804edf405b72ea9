/*
 * Supplies the Navigator dashboard with its trend chart, its widget ordering and visibility model,
 * and its activity lists, all read from the navigator manager's settings loader. Every settings
 * property loads a fresh value on each get and saves on each set, so nothing is cached here.
 * Changes made through the widget model reach storage through a callback into the private
 * managementSettings setter. getActivities and the two list properties read the same
 * activitiesSettings, but pass false and true respectively as the last argument to getOverdue and
 * getTodo.
 */
package com.talrivo.mobile.Fragments.Navigator

import android.content.Context

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorActivitiesSettings
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorManagementSettings
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorSettingsLoader
import com.talrivo.libpipeliner.services.domain.report.data.LineChartPoints
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Preview.HasWidgetModelLoader
import com.talrivo.mobile.DataModels.Preview.PreviewModelBase
import com.talrivo.mobile.UI.Dashboard.Strategies.TrendOverviewModelProtocol
import com.talrivo.mobile.UI.Dashboard.Strategies.WidgetTrendSettings

class NavigatorPreviewModel(context: Context) : PreviewModelBase(context), HasWidgetModelLoader<NavigatorManageItem>, TrendOverviewModelProtocol {

    override val trendLineChartData: LineChartPoints
        get() = navigatorManager.getTrendChart(activeProfile.entity)

    /**
     * Each access builds a new WidgetTrendSettings from the stored values. Changing a returned
     * object therefore persists nothing until it is assigned back to this property.
     */
    override var trendSettings : WidgetTrendSettings
        get() = WidgetTrendSettings.from(settingsLoader.load_NavigatorTrendOverviewSettings())
        set(settings) {
            settingsLoader.saveSetting(settings.toNavigatorSettings())
        }

    override val trendLineChartScreen: WindowManager.LookupScreenType
        get() = WindowManager.LookupScreenType.NAVIGATOR_LINE_CHART

    /**
     * Resolved through the Initializer singleton on every access rather than captured at
     * construction.
     */
    private val navigatorManager
        get() = Initializer.getInstance().globalModel.serviceContainer.navigatorManager

    override fun getScreen(): WindowManager.PreviewScreenType = WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN

    /**
     * Null while the active profile is unavailable. Otherwise each access creates a new widget
     * model from a freshly loaded settings snapshot, and its save callback writes back through
     * managementSettings.
     */
    override val widgetModel: NavigatorPreviewWidgetModel?
        get() = if (activeProfile.isUnavailable) null else NavigatorPreviewWidgetModel(managementSettings) { managementSettings = it }

    /**
     * Kept private so the only writer is the widget model's save callback.
     */
    private var managementSettings : NavigatorManagementSettings
        get() = settingsLoader.load_NavigatorManagementSettings()
        set(value) = settingsLoader.saveSetting(value)

    private val settingsLoader : NavigatorSettingsLoader
        get() = navigatorManager.settingsLoader

    var activitiesSettings : NavigatorActivitiesSettings
        get() = settingsLoader.load_NavigatorActivitiesSettings()
        set(value) {
            settingsLoader.saveSetting(value)
        }

    class Activities(val today : Activities.Result,
                     val overdue : Activities.Result,
                     val todo : Activities.Result?)
    {
         class Result(val data : ProfileResultData, val hasMore : Boolean)
    }

    // Returns null when no kind of activity is set to be displayed
    fun getActivities() : Activities?
    {
        val settings = activitiesSettings
        // If tasks, opportunities and appointments are all hidden, the method returns null without
        // querying the manager.
        if (!settings.displayTasks && !settings.displayOpportunities && !settings.displayAppointments) return null
        var entity = activeProfile.entity
        val today = navigatorManager.getToday(entity, settings)
        val hasMoreUpcoming = navigatorManager.hasMoreUpcoming(entity, settings)
        val overdue   = navigatorManager.getOverdue(entity, settings, false)
        val hasMoreOverdue = navigatorManager.hasMoreOverdue(entity, settings)
        var todo : Activities.Result? = null
        if (settings.displayTasks) {
            todo  = navigatorManager.getTodo(entity, settings, false).let {
                Activities.Result(it,navigatorManager.hasMoreTodo(entity, settings))
            }
        }
        return Activities(
                Activities.Result(today, hasMoreUpcoming),
                Activities.Result(overdue, hasMoreOverdue),
                todo)
    }

    /**
     * Passes true where getActivities passes false. Every item must be an AbstractEntity, or the
     * cast throws ClassCastException.
     */
    val overdueActivities : List<AbstractEntity>
        get() {
            val settings = activitiesSettings
            var entity = activeProfile.entity
            return  navigatorManager.getOverdue(entity, settings,true).items.map { it as AbstractEntity }
        }

    val todoActivities : List<AbstractEntity>
        get() {
            val settings = activitiesSettings
            var entity = activeProfile.entity
            return  navigatorManager.getTodo(entity, settings,true).items.map { it as AbstractEntity }
        }
}
