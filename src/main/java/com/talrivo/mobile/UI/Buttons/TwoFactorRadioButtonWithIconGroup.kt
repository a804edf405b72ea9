/*
 * Supplies TwoFactorRadioButton as the row type for a RadioButtonWithIconGroup and exposes the
 * checked item.
 */
package com.talrivo.mobile.UI.Buttons

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto

class TwoFactorRadioButtonWithIconGroup(context: Context, attrs: AttributeSet) : RadioButtonWithIconGroup(context, attrs) {

    override fun getInstance(context: Context) : RadioButtonWithIcon {
        return TwoFactorRadioButton(context)
    }

    /**
     * first throws NoSuchElementException when no radio item is checked.
     */
    fun getSelectedItem(): CheckedItemWithPhoto<*> = getRadioItems().first { it.isChecked }
}
