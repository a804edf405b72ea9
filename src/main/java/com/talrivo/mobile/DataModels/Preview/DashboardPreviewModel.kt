package com.talrivo.mobile.DataModels.Preview

import android.content.Context
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue
import com.talrivo.libpipeliner.services.domain.report.data.LineChartPoints
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardActivityPerformanceSettings
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ClientItem
import com.talrivo.mobile.Adapters.Items.SalesUnitItem
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DashboardReportFilterStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.Strategies.TrendOverviewModelProtocol
import com.talrivo.mobile.UI.Dashboard.Strategies.WidgetTrendSettings
import com.talrivo.mobile.Utils.ComparatorUtility
import java.util.ArrayList
import java.util.Collections
import java.util.Date

// True when no entity type is selected for the activity performance composition.
fun DashboardActivityPerformanceSettings.isEmpty(): Boolean {
    return !compositionLeads &&
            !compositionOpportunites &&
            !compositionTasks &&
            !compositionAppointments &&
            !compositionAccounts &&
            !compositionContacts
}

/**
 * Adds Kotlin-side data access on top of the Java preview model. It also serves as the widget
 * model source, the trend chart source and the period model for the dashboard.
 */
class DashboardPreviewModel(context: Context) : DashboardPreviewModelJava(context), HasWidgetModelLoader<DashboardManageItem>, TrendOverviewModelProtocol, DashboardPeriodModel {
    /**
     * Each constant carries the plural string resource used to label its entity group.
     * getActivityPerformanceEntities picks its per-entity loader from this constant.
     */
    enum class PerformanceEntity(val nameRes: Int) {
        Lead(R.string.lng_entity_plural_Lead_other),
        Opportunity(R.string.lng_entity_plural_Opportunity_other),
        Task(R.string.lng_entity_plural_Task_other),
        Appointment(R.string.lng_entity_plural_Appointment_other),
        Account(R.string.lng_entity_plural_Account_other),
        Contact(R.string.lng_entity_plural_Contact_other),
    }

    /**
     * Nothing is cached here: each call loads the settings again through the report manager's
     * settings loader.
     */
    fun activityPerformanceSettings(): DashboardActivityPerformanceSettings = reportManager.dashboardSettingsLoader().load_DashboardActivityPerformanceSettings()

    /**
     * The manager, filter and settings are each read once up front, so all of them are used with
     * the same date. Only the loader for the requested entity kind runs.
     */
    fun getActivityPerformanceEntities(date: Date, entity: PerformanceEntity): Array<out AbstractEntity> {
        val manager = reportManager
        val filter = reportFilter
        val settings = activityPerformanceSettings()
        return when(entity) {
            PerformanceEntity.Lead -> manager.getActivityPerformanceOverviewData_Lead(filter, settings, date)
            PerformanceEntity.Opportunity -> manager.getActivityPerformanceOverviewData_Opportunity(filter, settings, date)
            PerformanceEntity.Task -> manager.getActivityPerformanceOverviewData_Task(filter, settings, date)
            PerformanceEntity.Appointment -> manager.getActivityPerformanceOverviewData_Appointment(filter, settings, date)
            PerformanceEntity.Account -> manager.getActivityPerformanceOverviewData_Account(filter, settings, date)
            PerformanceEntity.Contact -> manager.getActivityPerformanceOverviewData_Contact(filter, settings, date)
        }
    }

    /**
     * Every client from the filter strategy, including clients under the current user, becomes an
     * item. An item is checked when its id is in the filter's clientIds. The list is then sorted
     * with the owner comparator. List.contains is linear, so the marking loop costs clients times
     * checked ids.
     */
    fun getClientItems(): List<ClientItem> {
        val clients = DashboardReportFilterStrategy(context, this).clientsUnderMeIncluded()
        val checkedClientIds: List<Uuid> = reportFilter.clientIds

        val result = ArrayList<ClientItem>()
        for(client in clients) {
            val clientItem = ClientItem(client)
            clientItem.setIsChecked(checkedClientIds.contains(client.id))
            result.add(clientItem)
        }

        Collections.sort(result, ComparatorUtility.getClientOwnerItemComparator())
        return result
    }

    /**
     * When ignoredIds is null, the result is an empty list, not every client. An empty ignoredIds
     * list returns all clients, sorted by each item's value.
     */
    fun loadClientItems(ignoredIds: List<String>?): List<ClientItem> {
        if (ignoredIds == null) return emptyList()

        val items = loadItems(em.getRepository(Client::class.java).findAll().lazyObjects().map { ClientItem(it) }, ignoredIds)

        return items.sortedBy { it.value }
    }

    fun loadSalesUnitItems(ignoredIds: List<String>?): List<SalesUnitItem> {
        if (ignoredIds == null) return emptyList()

        val items = loadItems(em.getRepository(SalesUnit::class.java).findAll().lazyObjects().map { SalesUnitItem(it) }, ignoredIds)

        return items.sortedBy { it.value }
    }

    /**
     * Keeps only the items whose string id is not in ignoredIds. The caller must pass ids in the
     * same form that CheckedItem.id returns.
     */
    private fun <T: CheckedItem<out AbstractEntity>> loadItems(items: List<T>, ignoredIds: List<String>): List<T> = items.filter { !ignoredIds.contains(it.id) }

    /**
     * Each read builds a new widget model from the current graphManagementSettings. Its callback
     * assigns the edited settings back to this model, so changes survive after the widget model is
     * discarded.
     */
    override val widgetModel: DashboardPreviewWidgetModel
        get() {
            return DashboardPreviewWidgetModel(graphManagementSettings) { graphManagementSettings = it }
        }

    override val trendLineChartData: LineChartPoints
        get() = lineChartData

    override val trendLineChartScreen: WindowManager.LookupScreenType
        get() = WindowManager.LookupScreenType.DASHBOARD_LINE_CHART

    /**
     * Reads convert the stored trendOverviewSettings with WidgetTrendSettings.from on every
     * access. Writes store the result of toTrendSettings.
     */
    override var trendSettings: WidgetTrendSettings get() = WidgetTrendSettings.from(trendOverviewSettings)

    /**
     * Converts the widget settings back to stored trend settings, mirroring the getter.
     */
    set(settings) {
        trendOverviewSettings = settings.toTrendSettings()
    }

    /**
     * Each read builds a new ProfilePeriodValue from the report filter's current period type and
     * bounds, so it always matches the latest saved filter.
     */
    override val profilePeriodValue: ProfilePeriodValue
        get() = reportFilter.run { ProfilePeriodValue(periodType, periodFrom, periodTo) }
}
