/*
 * Checkable tag item backed by a Tag entity; when the entity is null it falls back to the stored
 * value for its label and 0 for its color.
 */
package com.talrivo.mobile.Adapters.Items

import com.talrivo.libpipeliner.entity.Tag
import com.talrivo.mobile.Utils.Utility

class LacoTagItem : CheckedItem<Tag>, LacoTagItemIterface {
    constructor(entityData: Tag) : super(entityData)

    override fun getValue(): String {
        if (entity != null) {
            return entity!!.name
        }

        return super.getValue()
    }

    override fun getColor(): Int {
        if (entity == null) {
            return 0
        }

        return Utility.uintToColor(entity!!.color)
    }
}
