/*
 * Contract for ordering, toggling and saving ManageItem widgets, addressed by item or by uniqId.
 */
package com.talrivo.mobile.DataModels.Preview

import com.talrivo.mobile.Utils.AnalyticsProperties

interface WidgetItemsModel<T : ManageItem> {

    fun getItemsForAnalytics(): List<AnalyticsProperties.ScreenType>

    fun getItemsOrdered(): List<T>

    fun setItems(items: List<T>)

    fun isItemEnabled(item: T): Boolean

    fun setItemEnabled(item: T, enabled: Boolean)

    /**
     * Also true when there are no items at all.
     */
    fun areAllItemsDisabled() = getItemsOrdered().all { !isItemEnabled(it) }

    fun setItemEnabled(uniqId: String, enabled: Boolean)

}
