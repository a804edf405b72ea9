/*
 * Dropdown strategy for the feed filter, backed by an abstract dropdownItems list that each
 * subclass maps to its own storage. getEntities hands out a mutable copy, getItemInstance picks
 * the row item type by entity class, and setFillStrategy wires deletion so that removing a row
 * filters out the entity with that uuid.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Context

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ClientItem
import com.talrivo.mobile.Adapters.Items.SalesUnitItem
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase

abstract class FilterFeedUsersStrategy<T : AbstractEntity>(
        context: Context
) : DropDownStrategyBase(context) {
    abstract var dropdownItems: List<T>

    /**
     * A copy is returned, so changes to the returned list do not alter dropdownItems.
     */
    override fun getEntities(): MutableList<T> = dropdownItems.toMutableList()

    /**
     * Checked in order: Client, then SalesUnit, then the base handling for any other entity.
     */
    override fun getItemInstance(entityData: AbstractEntity): CheckedItem<*> {
        if (entityData is Client) return ClientItem(entityData)
        else if (entityData is SalesUnit) return SalesUnitItem(entityData)

        return super.getItemInstance(entityData)
    }

    override fun setFillStrategy() {
        // Removing an item from the element drops it from the dropdown items
        setValueStrategy(FilterFeedUsersFillStrategy {
            // Example: with items whose uuids are a, b and c, deleting b assigns [a, c]. An
            // unknown uuid leaves the contents unchanged, and every item with that uuid is
            // removed.
            dropdownItems = dropdownItems.filter { o -> o.id.uuid != it }
        })
    }
}
