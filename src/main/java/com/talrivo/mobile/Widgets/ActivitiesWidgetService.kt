/*
 * Returns a new ActivitiesRemoteViewsFactory bound to the application context for every factory
 * request, ignoring the intent.
 */
package com.talrivo.mobile.Widgets

import android.content.Intent
import android.widget.RemoteViewsService

import com.talrivo.mobile.App

class ActivitiesWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsService.RemoteViewsFactory =
        ActivitiesRemoteViewsFactory(App.getAppContext())
}
