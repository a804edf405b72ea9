package com.talrivo.mobile.Adapters.Profile

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.CheckedItem

/**
 * Keeps the entity order and checks each wrapper whose entity uuid is in checkedIds; an empty
 * checkedIds leaves every item unchecked.
 */
fun <ENTITY : AbstractEntity, WRAPPER : CheckedItem<*>> List<ENTITY>.toCheckedItemList(newInstance: (ENTITY) -> WRAPPER, checkedIds: List<String>): List<WRAPPER> {
    return map { entity ->
        newInstance.invoke(entity).apply { isChecked = checkedIds.any { id -> id == entity.id.uuid } }
    }
}

/**
 * Array form of the List version above, with the same checking rule.
 */
fun <ENTITY : AbstractEntity, WRAPPER : CheckedItem<*>> Array<ENTITY>.toCheckedItemList(newInstance: (ENTITY) -> WRAPPER, checkedIds: List<String>): List<WRAPPER> {
    return map { entity ->
        newInstance.invoke(entity).apply { isChecked = checkedIds.any { id -> id == entity.id.uuid } }
    }
}
