/*
 * Holds a base settings object of type S. Subclasses expose and accept its parts as ordering items
 * typed L.
 */
package com.talrivo.mobile.DataModels.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerSettings
import com.talrivo.mobile.Elements.Forms.ItemsOrderElementItem

abstract class VoyagerSettingsWrapper<S : VoyagerSettings, L>(
        val base: S
) {
    abstract fun getParts(): List<ItemsOrderElementItem<L>>
    abstract fun setParts(items: List<ItemsOrderElementItem<L>>)
}
