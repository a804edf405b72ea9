/*
 * Lookup data model for the won/lost/complete tasks screen that hands its work to a
 * LostWonDataHolder. parseParams must run first to build the holder from the entity class in the
 * intent; loading tasks, creating items and excluded IDs all go through it. Saving does nothing
 * here.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.content.Context
import android.content.Intent

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.mobile.Adapters.Items.TaskLostWonItem
import com.talrivo.mobile.DataModels.EntityDetail.LostWonDataHolder
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams

class LostWonLookupModel(context: Context) : LookupModelBase(
    context
) {
    /**
     * Set only when the intent carries the entity class; any use before that throws.
     */
    private lateinit var holder: LostWonDataHolder

    fun parseParams(intent: Intent?) {
        LookupScreenParams.extractValue<Class<out LeadOpportunityBase>?>("lookupEntityClass", intent)?.let {
            holder = LostWonDataHolder(it)
        }
    }

    override fun setExcludedIds(excludedIds: MutableList<String>?) {
        super.setExcludedIds(excludedIds)
        // The holder gets its own copy, and null becomes an empty list.
        holder.excludedIds = excludedIds?.toList() ?: listOf()
    }

    override fun save() {
        //nothing
    }

    override fun getItemsFromLib(): List<DisplayableItem> {
        return holder.loadTasks(entityId)
    }

    override fun createItem(entity: DisplayableItem): TaskLostWonItem? {
        return holder.createItem(entity)
    }

    override fun allowExcluded(
        excludedIds: List<String>,
        entity: DisplayableItem
    ): Boolean {
        // Entities are not filtered here; the excluded IDs go to the holder in setExcludedIds.
        return true
    }
}
