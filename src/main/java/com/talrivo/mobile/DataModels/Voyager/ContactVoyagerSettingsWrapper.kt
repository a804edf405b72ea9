/*
 * Reads contact voyager parts out as cards and writes an ordered item list back as the parts of
 * the same settings.
 */
package com.talrivo.mobile.DataModels.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerSettings
import com.talrivo.mobile.Elements.Forms.ItemsOrderElementItem
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class ContactVoyagerSettingsWrapper(
    base: ContactVoyagerSettings
) : VoyagerSettingsWrapper<ContactVoyagerSettings, ContactVoyagerPart>(base) {
    /**
     * Cards come back in the same order as the stored parts.
     */
    override fun getParts() =
            base.parts.map { VoyagerCard.fromContactPart(it) }


    override fun setParts(items: List<ItemsOrderElementItem<ContactVoyagerPart>>) {
        // Only each item's libEnumValue is kept, and positions follow the item list.
        base.parts = items.map { it.libEnumValue }
    }
}
