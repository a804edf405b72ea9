/*
 * Wraps one stored space record as a picker row. It exposes the record's guid as the id, wraps the
 * tier for display, and builds the name shown in the list.
 */
package com.talrivo.mobile.Adapters.Login

import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.token.data.Idp
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo
import com.talrivo.mobile.DataModels.Login.LicenseTierWrapper
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class TokenSpaceItem(
        val data: TokenSpaceDbInfo,
        val isActive: Boolean,
        val additionalAuth: Boolean
) : TokenDisplayableItem {

    override val type: TokenDisplayableItem.Type = TokenDisplayableItem.Type.Item

    override fun getId(): Uuid = Uuid(data.guid)

    val tier = LicenseTierWrapper(data.tier)
    /**
     * An active space gets the localized active postfix in parentheses after its display name,
     * while other spaces show the bare name.
     */
    val formattedName = "${data.displayName}${if (isActive) " (${GetLang.strById(R.string.lng_entry_active_space_postfix)})" else ""}"

    companion object {
        fun safeIdpId(idp: Idp): Long {
            return idp.id
        }
    }

}
