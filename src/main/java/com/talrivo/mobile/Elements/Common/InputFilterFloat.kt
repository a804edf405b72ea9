package com.talrivo.mobile.Elements.Common

import android.text.InputFilter
import android.text.Spanned

/**
 * Limits a decimal input to maxIntegerDigits digits before the first separator ('.' or ',') and
 * maxFractionDigits after it.
 */
class InputFilterFloat(
    private val maxIntegerDigits: Int,
    private val maxFractionDigits: Int
) : InputFilter {

    /** Signs and further separators are not checked here; the field's parser rejects them. */
    override fun filter(source: CharSequence, start: Int, end: Int,
                        dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        val separator = result.indexOfFirst { it == '.' || it == ',' }
        val integerPart = if (separator < 0) result else result.substring(0, separator)
        val fractionPart = if (separator < 0) "" else result.substring(separator + 1)
        // "" drops the edit.
        return if (integerPart.count { it.isDigit() } > maxIntegerDigits
            || fractionPart.count { it.isDigit() } > maxFractionDigits) "" else null
    }
}
