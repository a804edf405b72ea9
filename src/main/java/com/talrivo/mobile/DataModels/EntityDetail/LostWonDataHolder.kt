/*
 * Loads the unfinished tasks linked to one lead or opportunity, keeps those that pass a
 * field-level security check, and wraps them as checkable items. An item is checked unless its id
 * appears in excludedIds, so the exclusions decide which tasks count as selected. loadTasks fills
 * loadedItems, and cleanup empties both lists.
 */
package com.talrivo.mobile.DataModels.EntityDetail

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.metadata.validation.Validator
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData
import com.talrivo.libpipeliner.services.setup.ServiceContainer
import com.talrivo.mobile.Adapters.Items.TaskLostWonItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Filters.FilterLoader

class LostWonDataHolder(val type: Class<out LeadOpportunityBase>) {
    var excludedIds: List<String> = emptyList()
        set(value) {
            // Re-applies the checked state to items that are already loaded, so exclusions set
            // after loading still take effect.
            field = value
            loadedItems.forEach {
                it.setIsChecked(!excludedIds.contains(it.id))
            }
        }

    var loadedItems: List<TaskLostWonItem> = emptyList()

    /**
     * The entity must be a non-null Task, or the cast throws.
     */
    fun createItem(entity: DisplayableItem?): TaskLostWonItem = (entity as Task).let { task ->
        TaskLostWonItem(task).apply {
            setIsChecked(!excludedIds.contains(id))
        }
    }

    fun loadTasks(entityId: String): MutableList<DisplayableItem> {
        // Overrides the stored tab filter to return only unfinished tasks, unassigned ones
        // included, regardless of activity type or owner, and none reached through linked accounts
        // or contacts.
        val filter = (FilterLoader.getTabFilter(type, Activity::class.java) as ActivityTabFilterData).apply {
            this.showFinishedActivities = false
            this.showLinkedAccountActivities = false
            this.showLinkedContactActivities = false
            this.showUnassignedActivities = true
            this.ignoreActivityTypes = true
            this.ignoreOwners = true
        }

        val serviceContainer: ServiceContainer = Initializer.getInstance().globalModel.serviceContainer
        val validator: Validator = serviceContainer.validator

        val foundItems: List<DisplayableItem> =
                serviceContainer.activityRepository
                .findLinkedActivities(filter, Uuid(entityId), type, "").items

        // keep only tasks that pass the field-level security check
        val foundTasks = foundItems
                .filterIsInstance<Task>()
                .filter { task ->
                    try {
                        validator.checkFLSForEntity(task)
                        true
                    } catch (ignored: Throwable) {
                        false
                    }
                }

        loadedItems = foundTasks.map { createItem(it) }

        // Returns the filtered tasks themselves, not the wrapped items.
        return foundTasks.toMutableList()
    }

    fun cleanup() {
        excludedIds = emptyList()
        loadedItems = emptyList()
    }
}
