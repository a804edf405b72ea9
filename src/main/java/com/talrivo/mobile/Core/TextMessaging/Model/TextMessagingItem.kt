/*
 * Exposes a Uuid as a DisplayableItem through getId.
 */
package com.talrivo.mobile.Core.TextMessaging.Model

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.metadata.Uuid

data class TextMessagingItem(
    private val id: Uuid
): DisplayableItem
{
    override fun getId(): Uuid = id
}
