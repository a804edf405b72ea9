/*
 * Styles a multi-line photo list row for the navigator widget by hiding its divider and using the
 * compact height.
 */
package com.talrivo.mobile.Adapters.Navigator

import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem

object NavigatorActivitiesWidgetViewHolderHelper {

    fun bindView(view: MultilinePhotoListItem) {
        view.showDivider(false)
        view.compactHeight()
    }

}
