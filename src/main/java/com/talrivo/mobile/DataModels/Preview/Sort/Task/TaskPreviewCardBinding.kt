/*
 * Turns one non-null Task, held by the name-sort parent, into preview-card values. These are its
 * type label, its linked-entity text written straight into a TextView, the editors drawn from its
 * sharing state, and its due-date text with a matching progress-bar flag.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Task

import android.widget.TextView
import com.talrivo.libpipeliner.constants.TaskStatusEnum
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.features.IHasSharing
import com.talrivo.mobile.Adapters.Items.SharingItem
import com.talrivo.mobile.Utils.LinkedEntityInfoHelper
import com.talrivo.mobile.Utils.TimeUtils
import java.util.TimeZone

class TaskPreviewCardBinding(entity: Task) : TaskSortByName(entity) {

    fun getTypeText(): String {
        return entity.activityType.name
    }

    fun setLinkedItemsValue(textView: TextView) {
        LinkedEntityInfoHelper.setActivityLinkedInfoText(textView, entity)
    }

    fun getEditors(): List<SharingItem> {
        val result: MutableList<SharingItem> = mutableListOf()
        // A task that does not implement IHasSharing produces an empty editors list.
        val sharingAppliedEntity = entity as? IHasSharing
        if (sharingAppliedEntity != null) {
            for (stm in sharingAppliedEntity.sharing().sharingState.editors) {
                result.add(SharingItem(stm))
            }
        }
        return result
    }

    fun isProgressBarVisible(): Boolean {
        // The bar shows only for an unfinished task with a due date, which are the cases where
        // getDueDateText has a date to format.
        return entity.status != TaskStatusEnum.Completed && entity.dueDate != null
    }

    fun getDueDateText(): String {
        val dueDate = entity.dueDate
        // Formats in the device's default time zone; a missing due date gives an empty string.
        return dueDate?.let { TimeUtils.getFormattedDate(it, TimeZone.getDefault()) } ?: ""
    }
}
