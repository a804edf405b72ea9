/*
 * Upcoming-activity row for the navigator widget. It binds like the parent holder first, then
 * applies the compact styling, then fills the TimeView from the item. An Appointment item gives
 * the TimeView its data, and any other item type gives it null.
 */
package com.talrivo.mobile.Adapters.Navigator

import android.view.ViewGroup

import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Navigator.TimeView

class NavigatorUpcomingActivityWidgetViewHolder(parent: ViewGroup) :
        NavigatorUpcomingActivityViewHolder(parent, 0) {

    override fun bindView() {
        super.bindView()
        NavigatorActivitiesWidgetViewHolderHelper.bindView(view as MultilinePhotoListItem)
        val timeView = view.findViewById(R.id.timeView) as TimeView
        timeView.set(item as? Appointment)
    }
}
