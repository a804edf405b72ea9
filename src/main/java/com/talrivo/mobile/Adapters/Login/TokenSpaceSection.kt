package com.talrivo.mobile.Adapters.Login

import com.talrivo.libpipeliner.metadata.Uuid

/**
 * Header row above a group of spaces; its title doubles as its id.
 */
class TokenSpaceSection(val title: String) : TokenDisplayableItem {

    override val type: TokenDisplayableItem.Type = TokenDisplayableItem.Type.Section

    override fun getId(): Uuid = Uuid(title)
}
