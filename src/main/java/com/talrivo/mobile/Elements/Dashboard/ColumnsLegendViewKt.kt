/*
 * Appends text to a SpannableStringBuilder and applies each given span over exactly the appended
 * range.
 */
@file:JvmName("ColumnsLegendViewKt")

package com.talrivo.mobile.Elements.Dashboard

import android.text.SpannableStringBuilder

fun SpannableStringBuilder.appendCompat(text: CharSequence, vararg whats: Any?): SpannableStringBuilder {
    val start = length
    append(text)
    whats.forEach { setSpan(it, start, length, 0) }
    return this
}
