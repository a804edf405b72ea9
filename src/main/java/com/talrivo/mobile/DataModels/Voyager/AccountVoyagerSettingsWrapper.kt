/*
 * Adapts account voyager settings so their ordered parts show as cards, and an edited item order
 * writes back into the same settings.
 */
package com.talrivo.mobile.DataModels.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerSettings
import com.talrivo.mobile.Elements.Forms.ItemsOrderElementItem
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard

class AccountVoyagerSettingsWrapper(
    base: AccountVoyagerSettings
) : VoyagerSettingsWrapper<AccountVoyagerSettings, AccountVoyagerPart>(base) {
    /**
     * Builds one card per stored part, in stored order.
     */
    override fun getParts() =
            base.parts.map { VoyagerCard.fromAccountPart(it) }

    override fun setParts(items: List<ItemsOrderElementItem<AccountVoyagerPart>>) {
        // Replaces the whole part list and keeps any duplicates; an empty item list clears all
        // parts.
        base.parts = items.map { it.libEnumValue }
    }
}
