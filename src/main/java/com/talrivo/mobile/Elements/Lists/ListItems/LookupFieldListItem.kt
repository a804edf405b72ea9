/*
 * Configures the shared entity row for lookup fields: no primary button, check box or secondary
 * texts, a visible delete button and an empty default secondary text.
 */
package com.talrivo.mobile.Elements.Lists.ListItems

import android.content.Context
import android.util.AttributeSet

class LookupFieldListItem(context: Context, attrs: AttributeSet?) : EntityItemBase(context, attrs) {
    override fun getDefaultSecondaryText(): String = ""
    override fun isPrimaryButtonVisible(): Boolean = false
    override fun isCheckBoxVisible(): Boolean = false
    override fun isVisibleSecondaryTexts(): Boolean = false
    override fun isDeleteButtonVisible(): Boolean = true
}
