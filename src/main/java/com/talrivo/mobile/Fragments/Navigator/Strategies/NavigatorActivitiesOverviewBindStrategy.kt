package com.talrivo.mobile.Fragments.Navigator.Strategies

import android.content.Context

import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorActivitiesSettings
import com.talrivo.mobile.Elements.Navigator.NavigatorActivitiesWidgetSettings
import com.talrivo.mobile.Fragments.Navigator.NavigatorManageItem
import com.talrivo.mobile.Fragments.Navigator.NavigatorPreviewModel
import com.talrivo.mobile.UI.Navigator.NavigatorActivitiesView

class NavigatorActivitiesOverviewBindStrategy(context: Context, item: NavigatorManageItem, model: NavigatorPreviewModel) :
    NavigatorFlipCardBindStrategy<NavigatorActivitiesView, NavigatorActivitiesWidgetSettings>(context, item, model) {

    /**
     * Copies every back-card control into the loaded settings object, then hands that object to
     * the model.
     */
    override fun setSettingsChanges(view: NavigatorActivitiesWidgetSettings) {
        settings.displayAppointments = view.getAppointments()
        settings.displayOpportunities = view.getOpportunities()
        settings.displayTasks = view.getTasks()
        settings.numberOfItems = view.getNumberOfItems()
        model.setActivitiesSettings(settings)
    }

    override fun onBackPressed(settingsView: NavigatorActivitiesWidgetSettings, completion: () -> Unit) {
        // The pending settings are applied before leaving, and completion runs only from
        // onSettingsChanged's callback.
        onSettingsChanged(settingsView, true) { completion() }
    }

    /**
     * Assigned only in loadData, so loadData must run before the back view is bound or settings
     * are saved, or access throws.
     */
    private lateinit var settings: NavigatorActivitiesSettings
    /**
     * Stays null until loadData runs, and configure receives that null.
     */
    private var activities: NavigatorPreviewModel.Activities? = null

    override fun loadData() {
        settings = model.getActivitiesSettings()
        activities = model.getActivities()
    }

    override fun bindFrontView(view: NavigatorActivitiesView) {
        view.configure(activities)
    }

    override fun bindBackView(view: NavigatorActivitiesWidgetSettings) {
        // The base class binds its part of the back view first, then the saved values fill the
        // controls.
        super.bindBackView(view)
        view.setAppointments(settings.displayAppointments)
        view.setOpportunities(settings.displayOpportunities)
        view.setTasks(settings.displayTasks)
        view.setNumberOfItems(settings.numberOfItems)
    }

    override fun canRemoveFrontCardMinimumHeight() = true

}
