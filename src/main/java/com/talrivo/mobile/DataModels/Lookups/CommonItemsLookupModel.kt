/*
 * Merges the user's chosen items into a lookup field of the current entity, and loads candidate
 * items from the lookup list repository. save keeps the field's existing values and appends each
 * chosen id not already present as non-primary. It marks the first item primary when the field
 * supports a primary flag and none is set. getItemsFromLib logs and returns an empty list when
 * apiName is empty, when the entity is not an AbstractEntity, or when loading throws.
 */
package com.talrivo.mobile.DataModels.Lookups

import android.content.Context

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.metadata.field.FieldMetadata
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.orm.LookupItemInput
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.LookupFieldWindowHelper
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.localization.compactMap

class CommonItemsLookupModel(context: Context) : AbstractCommonItemsLookupModel(context) {
    override fun getComparator(): Comparator<CheckedItem<DisplayableItem>>? = null

    override fun save() {
        if (apiName.isNotEmpty() && entityData is AbstractEntity &&
                chosenItemsMap != null) {
            val entity = entityData as AbstractEntity
            val fieldMetadata: FieldMetadata = LookupFieldWindowHelper.getFieldMetadata(apiName, entity::class.java)
            val selectedItems: List<LookupItemInput> = entity.getLookupFieldValueByApiName(apiName).map {
                LookupItemInput(it.id, it.isPrimary)
            }

            val addedItems = chosenItemsMap!!.values.compactMap { checkedItem: CheckedItem<DisplayableItem> ->
                LookupItemInput(Uuid(checkedItem.id), false)
            }

            // Deduplicates by id against the existing values, so choosing an existing item again
            // keeps its isPrimary flag. For example, existing [X primary] and chosen [X, Y] give
            // [X primary, Y].
            val realAddedItems = addedItems.filter { !selectedItems.map { it.id }.contains(it.id) }
            val allItems = selectedItems + realAddedItems

            if (fieldMetadata.hasLookupIsPrimary()) {
                // Existing values come first, so the primary falls to them before any new item.
                // For example, no existing values and chosen [A, B] make A primary.
                if (allItems.firstOrNull { it.isPrimary } == null && allItems.isNotEmpty()) {
                    allItems[0].isPrimary = true
                }
            }

            // The field is written on every save that passes the guard, even when no new item was
            // added.
            entity.setLookupFieldValueWithIsPrimaryByApiName(apiName, allItems)
        }
    }

    override fun getItemsFromLib(): List<DisplayableItem> {
        val entity = entityData as? AbstractEntity
        if (apiName.isEmpty() || entity == null) {
            Logger.log(null, Exception("Api name is not set or entity is wrong type."))
            return mutableListOf()
        }

        var items: List<DisplayableItem> = mutableListOf()
        try {
            val fieldMetadata = LookupFieldWindowHelper.getFieldMetadata(apiName, entity::class.java)

            val lookupListRepository = Initializer.getInstance().globalModel.serviceContainer.lookupListRepository
            val commonItems = lookupListRepository.getCandidatesForLookup(fieldMetadata, entity)
            items = commonItems.toMutableList()
        } catch (e: Throwable) {
            Logger.log(null, e)
        }

        return items
    }
}
