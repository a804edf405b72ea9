/*
 * Wraps opportunity voyager settings so their parts can be read as an ordered card list and
 * replaced from an ordered item list.
 */
package com.talrivo.mobile.DataModels.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerSettings
import com.talrivo.mobile.Elements.Forms.ItemsOrderElementItem
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class OpportunityVoyagerSettingsWrapper(
    base: OpportunityVoyagerSettings
) : VoyagerSettingsWrapper<OpportunityVoyagerSettings, OpportunityVoyagerPart>(base) {
    /**
     * Stored part order carries over one-to-one into the cards.
     */
    override fun getParts() =
            base.parts.map { VoyagerCard.fromOpportunityPart(it) }

    override fun setParts(items: List<ItemsOrderElementItem<OpportunityVoyagerPart>>) {
        // Item i becomes part i; an empty list clears the parts.
        base.parts = items.map { it.libEnumValue }
    }
}
