/*
 * Text helpers for display: first-letter extraction and capitalising, code-point-safe truncation
 * with an ellipsis, and conversion of <tag>…</tag> markup into a SpannableString whose marked
 * ranges get spans. getHighlighted colours the "span" ranges in colorPrimary600.
 */
@file:JvmName("StringUtilsKt")

package com.talrivo.mobile.Utils

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R

import java.util.Locale

/**
 * Works on the first code point, so a surrogate pair stays whole; null or empty input gives "".
 */
@JvmOverloads
fun String?.getFirstLetter(uppercase: Boolean = true): String =
    if (this == null || this.length == 0) "" else
        String(Character.toChars(if (uppercase)
            Character.toUpperCase(this.codePointAt(0)) else
            this.codePointAt(0)
        ))

inline fun String.ucfirst(): String {
    return if (length > 0) {
        // Only the first UTF-16 char is uppercased, in the default locale, and the result may
        // grow, as "ß" becomes "SS".
        var result = substring(0, 1).uppercase(Locale.getDefault())
        if (length > 1) {
            result += substring(1)
        }
        result
    } else {
        ""
    }
}

private const val MAX_TITLE_LENGTH = 128

fun String.trimToPreviewItemLength(): String {
    return trimToLength(MAX_TITLE_LENGTH)
}

fun String.trimToLength(length: Int): String {
    // The char-length check skips counting when the text is short enough. Cutting by code points
    // keeps pairs intact, and "..." is added past the limit, so "abcdef".trimToLength(3) gives
    // "abc...".
    return if (this.length > length && codePointCount(0, this.length) > length) {
        this.substring(0, this.offsetByCodePoints(0, length)) + "..."
    } else {
        this
    }
}

fun String.getHighlighted(context: Context): SpannableString {
    return getSpannable("span") {
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary600))
    }
}

fun String.getSpannable(tag: String, span: (Int) -> Any): SpannableString {
    val starts = ArrayList<Pair<Int, Int>>()
    val startToken = "<$tag>"
    val endToken = "</$tag>"
    val sb = StringBuilder()
    var startPos = 0
    var endPosShift = 0
    while (true) {
        val start = indexOf(startToken, startPos)
        if (start == -1) {
            sb.append(substring(startPos))
            break
        }
        val end = indexOf(endToken, start)
        // An unclosed start tag stays as literal text, along with everything after it.
        if (end == -1) {
            sb.append(substring(startPos))
            break
        }
        sb.append(substring(startPos, start))
        sb.append(substring(start + startToken.length, end))
        // The range is measured in the stripped text: for "a<span>bc</span>d", start 1 and end 9
        // give [1, 3) over "bc" in "abcd", and the shift grows by 13 for each pair.
        starts.add(start - endPosShift to end - endPosShift - startToken.length)
        endPosShift += endToken.length + startToken.length
        startPos = end + endToken.length
    }
    return SpannableString(sb).apply {
        starts.forEachIndexed { i, (start, end) ->
            val spanValue = span(i)
            // span(i) receives the pair's index and may return one span or an array of spans, each
            // set over the same range.
            if (spanValue is Array<*>) {
                for (p in spanValue) {
                    setSpan(p, start, end, 0)
                }
            } else {
                setSpan(spanValue, start, end, 0)
            }
        }
    }
}
