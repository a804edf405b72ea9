/*
 * Notification row for the navigator widget: it binds like the parent notification holder, then
 * applies the compact widget styling, which requires the row view to be a MultilinePhotoListItem.
 */
package com.talrivo.mobile.Adapters.Navigator

import android.view.ViewGroup

import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem

class NavigatorNotificationWidgetViewHolder(parent: ViewGroup) : NavigatorNotificationViewHolder(parent, 0) {

    override fun bindView() {
        super.bindView()
        NavigatorActivitiesWidgetViewHolderHelper.bindView(view as MultilinePhotoListItem)
    }
}
