/*
 * Exposes calendar voyager parts as cards and stores a reordered item list back into the same
 * settings.
 */
package com.talrivo.mobile.DataModels.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerSettings
import com.talrivo.mobile.Elements.Forms.ItemsOrderElementItem
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class CalendarVoyagerSettingsWrapper(
    base: CalendarVoyagerSettings
) : VoyagerSettingsWrapper<CalendarVoyagerSettings, CalendarVoyagerPart>(base) {
    /**
     * Each call maps the stored parts afresh and keeps their order.
     */
    override fun getParts() =
            base.parts.map { VoyagerCard.fromCalendarPart(it) }

    override fun setParts(items: List<ItemsOrderElementItem<CalendarVoyagerPart>>) {
        // The item order becomes the saved part order; an empty list leaves no parts.
        base.parts = items.map { it.libEnumValue }
    }
}
