/*
 * Autocomplete input with a cancel control that differs from its base only in the hint text
 * resource it returns.
 */
package com.talrivo.mobile.Elements.Forms.Inputs

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.R

class ProfileOwnerAutocomplete(context: Context, attrs: AttributeSet?) : AutocompleteEnhWithCancel(context, attrs) {
    override fun getHintTextId(): Int {
        return R.string.lng_profiles_show_all
    }
}
