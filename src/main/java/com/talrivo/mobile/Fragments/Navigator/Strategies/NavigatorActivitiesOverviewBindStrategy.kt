/*
 * Binds the navigator's activities card. The front face shows the activities fetched from the
 * preview model, and the back face edits which kinds of activity are displayed and how many items
 * are shown. loadData pulls both the settings and the activities from the model, so it must run
 * before either face is bound, because settings is lateinit. Edits flow from the settings view
 * into that settings object, which is then assigned back to the model.
 */
package com.talrivo.mobile.Fragments.Navigator.Strategies

import android.content.Context

import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorActivitiesSettings
import com.talrivo.mobile.Elements.Navigator.NavigatorActivitiesWidgetSettings
import com.talrivo.mobile.Fragments.Navigator.NavigatorManageItem
import com.talrivo.mobile.Fragments.Navigator.NavigatorPreviewModel
import com.talrivo.mobile.UI.Navigator.NavigatorActivitiesView

class NavigatorActivitiesOverviewBindStrategy(context: Context, item: NavigatorManageItem, model: NavigatorPreviewModel) :
    NavigatorFlipCardBindStrategy<NavigatorActivitiesView, NavigatorActivitiesWidgetSettings>(context, item, model) {

    override fun setSettingsChanges(view: NavigatorActivitiesWidgetSettings) {
        settings.displayAppointments = view.appointments
        settings.displayOpportunities = view.opportunities
        settings.displayTasks = view.tasks
        settings.numberOfItems = view.numberOfItems
        // The edited object is written back to the model so the model holds the new display
        // choices.
        model.activitiesSettings = settings
    }

    override fun onBackPressed(settingsView: NavigatorActivitiesWidgetSettings, completion: () -> Unit) {
        // Back navigation goes through onSettingsChanged with true, and completion runs only from
        // that call's callback.
        onSettingsChanged(settingsView, true) { completion() }
    }

    /**
     * Set only in loadData, so reading it in bindBackView or setSettingsChanges before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settings: NavigatorActivitiesSettings
    /**
     * Stays null until loadData runs, or if the model returns null, and the front view receives it
     * unchanged.
     */
    private var activities: NavigatorPreviewModel.Activities? = null

    override fun loadData() {
        settings = model.activitiesSettings
        activities = model.getActivities()
    }

    override fun bindFrontView(view: NavigatorActivitiesView) {
        view.configure(activities)
    }

    override fun bindBackView(view: NavigatorActivitiesWidgetSettings) {
        // The base binding runs first, and then the controls are filled from settings, which
        // mirrors setSettingsChanges field for field.
        super.bindBackView(view)
        view.appointments = settings.displayAppointments
        view.opportunities = settings.displayOpportunities
        view.tasks = settings.displayTasks
        view.numberOfItems = settings.numberOfItems
    }

    override fun canRemoveFrontCardMinimumHeight() = true

}
