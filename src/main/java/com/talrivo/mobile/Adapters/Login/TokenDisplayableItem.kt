/*
 * Marks picker entries as headers or space rows. The creator uses Type ordinals as view types.
 */
package com.talrivo.mobile.Adapters.Login

import com.talrivo.libpipeliner.entity.DisplayableItem

interface TokenDisplayableItem : DisplayableItem {

    enum class Type {
        Section,
        Item
    }

    val type: Type

}
