/*
 * Gives task voyager settings a card view of their parts and a setter that stores parts in the
 * order of the given items.
 */
package com.talrivo.mobile.DataModels.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerSettings
import com.talrivo.mobile.Elements.Forms.ItemsOrderElementItem
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class TaskVoyagerSettingsWrapper(
    base: TaskVoyagerSettings
) : VoyagerSettingsWrapper<TaskVoyagerSettings, TaskVoyagerPart>(base) {
    /**
     * The mapping keeps one card per part and the stored order.
     */
    override fun getParts() =
            base.parts.map { VoyagerCard.fromTaskPart(it) }

    override fun setParts(items: List<ItemsOrderElementItem<TaskVoyagerPart>>) {
        // Replaces the existing part list rather than merging into it.
        base.parts = items.map { it.libEnumValue }
    }
}
