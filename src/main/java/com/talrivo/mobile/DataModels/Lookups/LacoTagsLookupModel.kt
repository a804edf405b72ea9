/*
 * Lets the user pick tags for a feed-linked entity. The entity's current tags start checked, the
 * candidates come from the tag manager by entity type, and save reconciles the entity's tag
 * relations with the checked set before the base save runs. If the entity is not feed-linked,
 * nothing starts checked and save does nothing.
 */
package com.talrivo.mobile.DataModels.Lookups

import android.content.Context
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.FeedLinkedEntity
import com.talrivo.libpipeliner.entity.Tag
import com.talrivo.libpipeliner.entity.TagRelation
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.LacoTagItem
import com.talrivo.mobile.Core.Initializer

open class LacoTagsLookupModel(context: Context) : LookupModelBase(context) {

    override fun getItemsToCheck(): List<CheckedItem<*>> =
        (entityData as? FeedLinkedEntity)?.getSortedTags()?.map {
            LacoTagItem(it)
        } ?: emptyList<CheckedItem<*>>()

    override fun getItemsFromLib(): List<DisplayableItem> =
        retrieveAllTagsForByType()

    override fun save() {
        (entityData as? FeedLinkedEntity)?.let { feedLinkedEntity ->
            val itemsToCheck = mutableListOf<Tag>()
            val entitiesToRemove = mutableListOf<TagRelation>()

            val checkedItemsEntities = checkedItemsEntities

            // Relations whose tag is still checked are kept and remembered. The others are
            // collected and removed after the loop, so the tag list isn't changed while it is
            // being iterated.
            feedLinkedEntity.tags.forEach { tagRelation ->
                when (checkedItemsEntities.contains(tagRelation.tag)) {
                    true -> itemsToCheck.add(tagRelation.tag)
                    else -> entitiesToRemove.add(tagRelation)
                }
            }

            entitiesToRemove.forEach { feedLinkedEntity.tags.remove(it) }

            (checkedItemsEntities - itemsToCheck).forEach {
                gm.serviceContainer.linkEntityFactory.createTagRelation(feedLinkedEntity, it as Tag)
            }
            super.save()
        }
    }

    protected fun retrieveAllTagsFor(pet: ProfileEntityType): List<DisplayableItem> =
        Initializer.getInstance().globalModel.serviceContainer.tagManager.getAvailableTags(pet).toList()


    private fun retrieveAllTagsForByType(): List<DisplayableItem> =
        Initializer.getInstance().globalModel.serviceContainer.tagManager.getAvailableTagsByType(getEntityType(), (entityData as? FeedLinkedEntity)?.tags?.map { it.tag } ?: listOf()).toList()
}
