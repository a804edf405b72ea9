/*
 * Supplies the task-specific parts of the generic health screen. It provides the overdue and
 * on-time task arrays from the shared model, a task preview adapter, the empty-list icon and text,
 * sorting by subject and one tab title.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.graphics.drawable.Drawable

import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.profile.ActivitySort
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.TaskPreviewRecyclerViewAdapter
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.getDrawableCompat

class DashboardActivityHealthFragment: DashboardHealtFragment<Task>() {
    override fun getOverdueEntities(): Array<Task> {
        // A null array from the model becomes an empty array, so the base class never receives
        // null.
        return dataModel.healthTaskOverdue ?: arrayOf()
    }

    override fun getOnTimeEntities(): Array<Task> {
        return dataModel.healthTaskOnTime ?: arrayOf()
    }

    override fun createAdapter(): GroupedPreviewRecyclerViewAdapter {
        return TaskPreviewRecyclerViewAdapter(false)
    }

    override fun getEmptyListDrawable(): Drawable? {
        // Returns null when the fragment is not attached to a context.
        return context?.getDrawableCompat(R.drawable.icon_task_emptyscreen_placeholder)
    }

    override fun getEmptyListText(): String {
        // Fills the empty-list template with the plural name for tasks.
        return String.format(GetLang.strById(R.string.lng_empty_list),
                GetLang.strById(R.string.lng_entity_plural_Task_other))
    }

    override fun getSortBy(): Int = ActivitySort.Subject.value

    override fun getTabTitle(tabPosition: Int): String {
        // Every tab position gets the same plural "activities" title.
        return GetLang.strById(R.string.lng_entity_plural_Activity_other)
    }
}
