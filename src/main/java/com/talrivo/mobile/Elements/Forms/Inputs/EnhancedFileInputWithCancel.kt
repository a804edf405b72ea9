/*
 * File-name text input that installs three input filters after its base elements are set up.
 * Android applies them in array order, each filter acting on what the one before it produced.
 * First the reserved characters are dropped, then emojis, and last the text is capped at 40
 * characters. The two removal filters return null when nothing was removed, which keeps the
 * original input with its spans unchanged.
 */
package com.talrivo.mobile.Elements.Forms.Inputs

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import com.talrivo.mobile.Utils.Utility

class EnhancedFileInputWithCancel(context: Context, attrs: AttributeSet?) : EnhancedInputWithCancel(context, attrs) {
    override fun initializeElements() {
        super.initializeElements()
        setInputFilters(arrayOf(filterFileNames(), filterEmojis(), filterLength()))
    }

    private fun filterEmojis(): InputFilter {
        return InputFilter { source: CharSequence?, start: Int, end: Int, _: Spanned?, _: Int, _: Int ->
            if (source == null) {
                return@InputFilter null
            }
            val sequence = source.subSequence(start, end)
            val filteredSequence = Utility.removeAllEmojis(sequence)
            // Removing characters never changes case, so a difference found while ignoring case
            // still means something was removed.
            if (filteredSequence.toString().compareTo(sequence.toString(), ignoreCase = true) != 0) {
                return@InputFilter filteredSequence
            }
            null
        }
    }

    private fun filterLength(): InputFilter {
        // Counts the whole field; text pasted past 40 characters is cut off at the limit.
        return InputFilter.LengthFilter(40)
    }

    private fun filterFileNames(): InputFilter {
        // Each of these characters is dropped from typed or pasted text, e.g. "a/b:c" becomes
        // "abc".
        val reservedChars = "?:\"*|/\\<>"
        return InputFilter { source: CharSequence, start: Int, end: Int, _: Spanned?, _: Int, _: Int ->
            val sequence = source.subSequence(start, end)
            val filteredSequence = sequence.filter { c -> !reservedChars.contains(c) }
            if (filteredSequence.toString().compareTo(sequence.toString(), ignoreCase = true) != 0) {
                return@InputFilter filteredSequence
            }
            null
        }
    }
}
