package com.talrivo.mobile.Elements.Forms.Strategies

import android.content.Context
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.CheckedItem

/**
 * Simple strategy that just renders the items provided by the closure. (no data loading)
 */
class ClosureDropdownStrategy <T: AbstractEntity> (context: Context, items: () -> List<CheckedItem<T>>): DropDownStrategyBase(context) {
    /**
     * The closure runs once, at construction. refreshData reuses this snapshot, so later changes
     * behind the closure are not picked up.
     */
    private val allItems = items()

    override fun refreshData(): Boolean {
        this.items.clear()
        this.items.addAll(allItems)
        return true
    }
}
