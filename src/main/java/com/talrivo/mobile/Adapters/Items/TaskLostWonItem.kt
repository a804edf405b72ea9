/*
 * Checkable task item that reads its name, due date, owner, deleted-owner color and status through
 * a TaskLostWonBinding built once from the task in the constructor.
 */
package com.talrivo.mobile.Adapters.Items

import com.talrivo.libpipeliner.entity.Task
import com.talrivo.mobile.DataModels.Preview.Sort.Task.TaskLostWonBinding

class TaskLostWonItem : CheckedItem<Task> {
    private val binding: TaskLostWonBinding

    constructor(entityData: Task) : super(entityData) {
        binding = TaskLostWonBinding(entityData)
    }

    /**
     * A null name from the binding becomes an empty string, so the label is never null.
     */
    override fun getValue() = binding.getName() ?: ""

    override fun getValueByEntityState(): String = ListItem.getValueByEntityState(this)

    fun getDueDate() = binding.getDueDate()

    fun getOwner() = binding.getOwner()

    fun getDeletedOwnerColor() = binding.getDeletedOwnerColor()

    fun getStatus() = binding.getStatus()
}
