/*
 * Supplies the row text and owner colour for a task in a multi-line photo list. The Task comes
 * from the owner-sort parent and may be null, so each getter that reads it checks for null and
 * returns null or a fallback.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Task

import com.talrivo.libpipeliner.constants.TaskStatusEnum
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.mobile.Adapters.Items.ClientItem
import com.talrivo.mobile.Adapters.Items.ListItem
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility

class TaskLostWonBinding(entity: Task?) : TaskSortByOwner(entity), MultiLinePhotoListItemBinding {

    fun getName(): String {
        return firstValue
    }

    fun getOwner(): String {
        return ListItem.getValueByEntityState(ClientItem.getForOwner(entity?.owner))
    }

    fun getStatus(): String? {
        return entity?.let { GetLang.getTaskStatus(it.status) }
    }

    fun getDueDate(): String? {
        // For example, a Completed task with a due date still returns null, because only
        // unfinished tasks show a due date.
        return if (entity != null && entity.status != TaskStatusEnum.Completed && entity.dueDate != null) {
            Utility.getTaskDueDate(entity!!)
        } else {
            null
        }
    }

    fun getDeletedOwnerColor(): Int? {
        // Returns null unless the task has an owner marked deleted, in which case it returns the
        // deleted-owner colour.
        return if (entity == null || entity.owner == null || !entity.owner.isDeleted){
            null
        }
        else{
            ClientItem.DeletedColor()
        }
    }
}
