/*
 * An Android view that hosts a FilterFeedListController made by createViewController and passes
 * setModel through to it.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Context
import android.util.AttributeSet

class FilterFeedListElement(context: Context, attrs: AttributeSet?) : FilterFeedElement<FilterFeedListController>(context, attrs) {

    override fun createViewController(builder: FilterViewBuilder): FilterFeedListController {
        return FilterFeedListController(builder)
    }

    fun setModel(model: FilterFeedListModel) {
        viewController.setModel(model)
    }
}
