/*
 * Links the chosen entities to the current entity through a custom relation, and loads candidates
 * for the logged-in client filtered by the current search string. save needs a non-empty apiName,
 * an AbstractEntity and a chosen-items map. It passes every chosen item to the link entity factory
 * before calling the base save. getItemsFromLib has the same guards as the plain lookup and
 * returns an empty list on a bad setup or on any thrown error.
 */
package com.talrivo.mobile.DataModels.Lookups

import android.content.Context

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.metadata.field.FieldMetadata
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.LookupFieldWindowHelper
import com.talrivo.mobile.Utils.Logger

class CommonItemsTabLookupModel(context: Context) : AbstractCommonItemsLookupModel(context) {
    override fun getComparator(): Comparator<CheckedItem<DisplayableItem>>? = null // disabling sorting for tab lookups

    override fun save() {
        if (apiName.isNotEmpty() && entityData is AbstractEntity && chosenItemsMap != null) {
            val entity = entityData as AbstractEntity
            // Each chosen item's entity is cast to AbstractEntity; an item whose entity is not one
            // throws ClassCastException out of save.
            val items = chosenItemsMap!!.values.map { it.entity as AbstractEntity }
            val fieldMetadata: FieldMetadata = LookupFieldWindowHelper.getFieldMetadata(apiName, entity::class.java)

            val linkEntityFactory = Initializer.getInstance().globalModel.serviceContainer.linkEntityFactory
            linkEntityFactory.linkWithCustomRelation(entity, fieldMetadata, items)

            // The base save runs only after linking and only inside the guard, so an empty apiName
            // skips it too.
            super.save()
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
            val fieldMetadata: FieldMetadata = LookupFieldWindowHelper.getFieldMetadata(apiName, entity::class.java)

            val loggedClient: Client = Initializer.getInstance().globalModel.loggedClient
            val lookupListRepository = Initializer.getInstance().globalModel.serviceContainer.lookupListRepository
            // A null search string is sent as an empty string.
            val commonItems = lookupListRepository.getCandidatesForTabLookup(loggedClient, fieldMetadata, entity, this.actualSearchString
                    ?: "")
            items = commonItems.toMutableList()
        } catch (e: Throwable) {
            Logger.log(null, e)
        }

        return items
    }
}
