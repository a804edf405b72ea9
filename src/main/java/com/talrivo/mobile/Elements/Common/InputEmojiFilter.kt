package com.talrivo.mobile.Elements.Common

import android.text.InputFilter
import android.text.Spanned
import com.talrivo.mobile.Utils.Utility

/** Drops emojis from typed or pasted text. */
class InputEmojiFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int,
                        dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        val filtered = Utility.removeAllEmojis(typed)
        // null keeps the input as it is.
        return if (filtered.length == typed.length) null else filtered
    }
}
