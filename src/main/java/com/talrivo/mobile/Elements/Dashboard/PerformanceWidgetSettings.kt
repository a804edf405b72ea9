/*
 * Builds the two-page settings back of a dashboard card. Page 0 is the composition view and page 1
 * the comparison view, and both pass their changes on to this widget's onChanged. bind reads the
 * model's activity performance settings and hands the six entity-kind flags to the composition
 * view. It then sets the comparison radios and looks up the stored client and sales unit ids as
 * entities for the comparison lists. Removing an entry from either list changes the model and then
 * rebinds the whole widget from it.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.R

/**
 * Back of the activity performance card: a composition tab (which entity kinds are counted) and a
 * comparison tab (previous period, or chosen users and sales units). Changes in either tab are
 * reported through onChanged.
 */
class PerformanceWidgetSettings : TabViewPagerWidgetSettings {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The lambda reads this widget's onChanged each time a change fires, so a listener set after
     * construction is still reached.
     */
    val composition = PerformanceCompositionSettings(context).apply { onChanged = { this@PerformanceWidgetSettings.onChanged(it) } }
    val comparison = PerformanceComparisonSettings(context).apply { onChanged = { this@PerformanceWidgetSettings.onChanged(it) } }

    override val viewsCount: Int
        get() = 2

    override val tabs: List<SettingsTab>
        get() = listOf(SettingsTab(R.string.lng_dashboard_performance_overview), SettingsTab(R.string.lng_dashboard_performance_compare))

    /**
     * Any position other than 0 gives the comparison view, in line with viewsCount of 2.
     */
    override fun getViewInstance(position: Int): View = if (position == 0) composition else comparison

    fun bind(model: DashboardPreviewModel) {
        val settings = model.activityPerformanceSettings()
        with(settings) {
            composition.bind(compositionLeads, compositionOpportunites, compositionTasks, compositionAppointments, compositionAccounts, compositionContacts)
        }
        // The two radios get opposite values, so exactly one of them is checked.
        comparison.checkTimeRadio(settings.isTimeComparison)
        comparison.checkSubjectRadio(!settings.isTimeComparison)

        // mapNotNull drops ids the repository cannot find, so the list can be shorter than
        // clientIDs.
        val clients = settings.clientIDs.mapNotNull { model.em.getRepository(Client::class.java).findById(it) }.toTypedArray()
        // The text array is sized to match the entities. The first callback removes the entry from
        // the model before rebinding, and the second only rebinds.
        comparison.bindUsersRecycler(clients, Array(clients.size) { "" },
            { model.removeUserPerformanceComparisonSetting(it); bind(model) }, { bind(model) })
        val salesUnits = settings.salesUnitIDs.mapNotNull { model.em.getRepository(SalesUnit::class.java).findById(it) }.toTypedArray()
        comparison.bindSalesUnitRecycler(salesUnits, Array(salesUnits.size) { "" },
            { model.removeSalesUnitPerformanceComparisonSetting(it); bind(model) }, { bind(model) })
    }
}
