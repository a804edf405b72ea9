/*
 * Defines the model behind the list filter. By default every Entity is available, and show-all
 * holds when checkedOptions contains all available options, so setShowAllChecked works by setting
 * each available option through setOptionChecked.
 */
package com.talrivo.mobile.Elements.Filter

import java.util.EnumSet

interface FilterFeedListModel : FeedActivityTypeModel {
    val availableOptions: EnumSet<FilterFeedListController.Entity>
        get() = EnumSet.copyOf(FilterFeedListController.Entity.values().toList())

    val checkedOptions: EnumSet<FilterFeedListController.Entity>

    fun isShowAllChecked(): Boolean
        = checkedOptions.containsAll(availableOptions)
    fun setShowAllChecked(value: Boolean) {
            for (option in availableOptions) {
                setOptionChecked(option, value)
            }
        }

    fun setOptionChecked(value: FilterFeedListController.Entity, checked: Boolean)
}
