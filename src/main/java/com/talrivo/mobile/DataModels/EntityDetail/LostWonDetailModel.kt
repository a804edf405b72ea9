/*
 * Detail model that, when saved, first marks each loaded related task that is still checked as
 * completed, then runs the base save. The subclass supplies the entity type, and the holder uses
 * that type to load the tasks.
 */
package com.talrivo.mobile.DataModels.EntityDetail

import android.content.Context
import com.talrivo.libpipeliner.constants.TaskStatusEnum
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.mobile.Adapters.Items.TaskLostWonItem
import com.talrivo.mobile.Core.Initializer

abstract class LostWonDetailModel(context: Context) : DetailModelBase(context) {
    abstract val type: Class<out LeadOpportunityBase>
    /**
     * Lazy, so the subclass's type override is already initialized when the holder reads it.
     */
    val holder by lazy { LostWonDataHolder(type) }
    var completeRelatedTasks: Boolean = true

    fun loadTasks(): List<DisplayableItem> = holder.loadTasks(entityId)

    val loadedItems: List<TaskLostWonItem> get() = holder.loadedItems

    override fun save() {
        completeLoadedTasks()

        super.save()
    }

    private fun completeLoadedTasks() {
        // With this flag off, every task is left untouched.
        if (!completeRelatedTasks) return

        val client = Initializer.getInstance().globalModel.loggedClient
        holder.loadedItems.filter { it.isChecked }.forEach {
            it.entity.setStatus(TaskStatusEnum.Completed, client)
        }
    }
}
