package com.talrivo.mobile.Elements.Common

import android.text.InputFilter
import android.text.Spanned

class MinMaxNumberFilter(
    val minValue: Int,
    val maxValue: Int
) : InputFilter {

    /** Rejects the edit only when the resulting text is a number outside of the range. */
    override fun filter(filterSource: CharSequence?, start: Int, end: Int,
                        dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val destStringBuilder = StringBuilder(dest!!).replace(dstart, dend, filterSource!!.subSequence(start, end).toString())
        val numeric: Double? = destStringBuilder.toString().toDoubleOrNull()
        // Unparseable text such as an empty field or a lone "-" passes, so typing can continue.
        // Returning "" drops the insert, so deletions are never blocked.
        if (numeric != null && !(numeric >= minValue && numeric <= maxValue)) {
            return ""
        }
        return null
    }

}
