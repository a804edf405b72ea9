/*
 * A contact row that stays disabled, always shows its secondary texts and supplies no default
 * secondary text.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Elements.Lists.ListItems.ContactInAccountItem

class ContactItemModified(context: Context, attrs: AttributeSet?) : ContactInAccountItem(context, attrs) {

    override fun getDefaultSecondaryText(): Nothing? = null

    override fun initializeElements() {
        super.initializeElements()

        setEnabled(false)
    }

    /**
     * setEnabled(false) sets the view state when the row is initialized, and this override keeps
     * reporting false whatever is set later.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    override fun isVisibleSecondaryTexts(): Boolean {
        return true
    }
}
