/*
 * Turns lead voyager parts into cards and saves a new part order taken from an item list.
 */
package com.talrivo.mobile.DataModels.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerSettings
import com.talrivo.mobile.Elements.Forms.ItemsOrderElementItem
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class LeadVoyagerSettingsWrapper(
    base: LeadVoyagerSettings
) : VoyagerSettingsWrapper<LeadVoyagerSettings, LeadVoyagerPart>(base) {
    /**
     * Returns a new list on each call, with one card for each stored part.
     */
    override fun getParts() =
            base.parts.map { VoyagerCard.fromLeadPart(it) }

    override fun setParts(items: List<ItemsOrderElementItem<LeadVoyagerPart>>) {
        // Overwrites all stored parts; an item repeated in the list is stored twice.
        base.parts = items.map { it.libEnumValue }
    }
}
