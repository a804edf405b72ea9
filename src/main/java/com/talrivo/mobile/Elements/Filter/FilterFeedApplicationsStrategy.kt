/*
 * Ties a FilterFeedUsersStrategy to the applications of a FeedProfileContent: dropdownItems reads
 * and writes that content, Application entities become ApplicationItem, and other entities fall
 * back to the base class.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Context
import com.talrivo.libpipeliner.entity.Application
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.editing.content.FeedProfileContent
import com.talrivo.mobile.Adapters.Items.ApplicationItem
import com.talrivo.mobile.Adapters.Items.CheckedItem

class FilterFeedApplicationsStrategy(
    val content: FeedProfileContent, context: Context
) :
    FilterFeedUsersStrategy<Application>(context) {
    override var dropdownItems: List<Application>
        get() = content.applications.toList()

        set(value) {
        content.setApplications(value)
    }

    override fun getItemInstance(entityData: AbstractEntity): CheckedItem<*> =
        when (entityData) {
            is Application -> ApplicationItem(entityData)
            else -> super.getItemInstance(entityData)
        }
}
