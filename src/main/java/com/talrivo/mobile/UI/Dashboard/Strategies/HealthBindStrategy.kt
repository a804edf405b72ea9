/*
 * Shows health counts on the front of a flip card and the activity and opportunity switches on its
 * back. All data and settings come from one lazily created DashboardHealthStrategy: loadData asks
 * it to load, bindFrontView reads its data into the status, buttons and analysis subviews, and
 * setSettingsChanges writes the checkbox states into its settings and saves them. Two fields carry
 * state between binds: animate is true for the first front bind and after each due-time button
 * press, and activeType remembers the selected button, starting at Overdue.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context

import com.talrivo.libpipeliner.services.domain.report.data.DashBoardHealthData
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Elements.Dashboard.HealthAnalysisView
import com.talrivo.mobile.Elements.Dashboard.HealthButtonsView
import com.talrivo.mobile.Elements.Dashboard.HealthDueTime
import com.talrivo.mobile.Elements.Dashboard.HealthOverviewView
import com.talrivo.mobile.Elements.Dashboard.HealthStatusView
import com.talrivo.mobile.Elements.Dashboard.HealthWidgetSettings
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DashboardHealthStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class HealthBindStrategy(context: Context, model: DashboardPreviewModel): DashboardFlipCardBindStrategy<HealthOverviewView, HealthWidgetSettings>(context, model) {

    override val title: CharSequence = GetLang.strById(R.string.lng_dashboard_section_health)
    override val description: CharSequence = GetLang.strById(R.string.lng_dashboard_health_items_due_date)
    override val cardIconRes: Int? = R.drawable.icon_health_gray
    /**
     * Created on first access, whichever of loadData, the binds or setSettingsChanges runs first,
     * and then reused, so every method shares the same data and settings.
     */
    val frontData: DashboardHealthStrategy by lazy { DashboardHealthStrategy(context, model) }
    private var animate = true
    private var activeType: HealthDueTime = HealthDueTime.Overdue

    override fun bindFrontView(view: HealthOverviewView) {
        val data = frontData.data
        view.showHideEmptyScreenNoMatch(data.noItemsMatch)
        view.showHideEmptyScreenNothingSelected(data.notSelectedAnyItem)

        configureStatusView(view, data)
        configureButtonsView(view, data)
        configureAnalysisView(view, data)

        // Later rebinds draw without animation until a button press turns it back on.
        animate = false
    }

    override fun setSettingsChanges(view: HealthWidgetSettings) {
        frontData.settings.activities = view.activitiesChecked
        frontData.settings.opportunities = view.opptiesChecked
        frontData.saveSettings()
    }

    override fun loadData() {
        frontData.loadModelData()
    }

    /**
     * Adds up only the categories enabled in settings, e.g. both on with 3 overdue tasks and 2
     * overdue opportunities gives due 5. With both off, due and onTime stay 0 but the health value
     * is still passed.
     */
    private fun configureStatusView(view: HealthOverviewView, data: DashBoardHealthData) {
        val statusView = view.findViewById<HealthStatusView>(R.id.healthStatusView)

        var due = 0
        var onTime = 0
        if (frontData.settings.activities) {
            due += data.numberOfOverdueTask
            onTime += data.numberOfOnTimeTask
        }

        if(frontData.settings.opportunities){
            due += data.numberOfOverdueOpporunities
            onTime += data.numberOfOnTimeOpporunities
        }

        statusView.configure(due, onTime, data.healthValue, animate)
    }


    private fun configureButtonsView(view: HealthOverviewView, data: DashBoardHealthData) {
        val buttonsView = view.findViewById<HealthButtonsView>(R.id.healthButtonsView)
        // The handler keeps the view and data from this bind, and a press redraws only the
        // analysis view, so the status view is not refreshed.
        buttonsView.onButtonPressed = {
            activeType = it
            animate = true
            configureAnalysisView(view, data)
        }
        // Restores the previously chosen button when the card is rebound.
        buttonsView.activeButton = activeType
    }

    private fun configureAnalysisView(view: HealthOverviewView, data: DashBoardHealthData) {
        val analyzeView = view.findViewById<HealthAnalysisView>(R.id.healthAnalysisView)
        // Any type other than Overdue shows the on-time counts.
        val active = activeType == HealthDueTime.Overdue
        val oppties = if (active) data.numberOfOverdueOpporunities else data.numberOfOnTimeOpporunities
        val tasks = if (active) data.numberOfOverdueTask else data.numberOfOnTimeTask
        // Passes null for a category that is switched off, so the view can leave it out rather
        // than show zero.
        analyzeView.configure(
            if (frontData.settings.opportunities) oppties else null,
            if (frontData.settings.activities) tasks else null,
            animate
        )

    }


    override fun bindBackView(view: HealthWidgetSettings) {
        super.bindBackView(view)
        // Argument order is opportunities first, then activities, the reverse of
        // setSettingsChanges.
        view.bind(frontData.settings.opportunities, frontData.settings.activities)
    }
}
