package com.talrivo.mobile.Adapters.Profile

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Utils.WrapperUtility

// Wraps an entity and marks it checked when its id matches the selected one
internal class CheckedEntityMapper(private val selectedId: String?) : (AbstractEntity) -> CheckedItem<*>? {

    /**
     * Result is null when WrapperUtility gives no wrapper; the cast throws for entities that are
     * not a DisplayableItem.
     */
    override fun invoke(entity: AbstractEntity) = WrapperUtility.createItemWrapperInstance(entity as DisplayableItem)?.apply { setIsChecked(selectedId == entity.id.uuid) }

}
