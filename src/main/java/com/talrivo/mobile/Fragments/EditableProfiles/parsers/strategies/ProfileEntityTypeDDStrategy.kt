/*
 * Base drop-down strategy for entity-type fields. After the parent refresh loads the items, it
 * inserts an EntityTypeItem with a null entity at the top. It wraps each entity as an
 * EntityTypeItem and installs ProfileEntityTypeDDFillStrategy as the value strategy.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies

import android.content.Context
import com.talrivo.libpipeliner.entity.bases.BaseEntityType
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.EntityTypeItem
import com.talrivo.mobile.Utils.ComparatorUtility
import java.util.Comparator

open class ProfileEntityTypeDDStrategy(context: Context)
    : ProfileDDStrategyBase(context) {

    override fun refreshData(): Boolean {
        val result = super.refreshData()
        // This runs after the parent refresh so the extra item sits at index 0 of the freshly
        // loaded list, and the parent's result is returned unchanged.
        items.add(0, EntityTypeItem(null, true))
        return result
    }

    public override fun getItemInstance(entityData: AbstractEntity): CheckedItem<*> = EntityTypeItem(entityData as BaseEntityType)

    override fun getComparator(): Comparator<*> =
        ComparatorUtility.getCheckedItemComparator<CheckedItem<*>>()

    override fun setFillStrategy() {
        setValueStrategy(ProfileEntityTypeDDFillStrategy())
    }

}
