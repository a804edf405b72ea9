package com.talrivo.mobile.Utils

import android.content.res.TypedArray

// -1 is also a valid color, so a second lookup with another default tells a real value from a missing one
fun TypedArray.getColorOrNull(index: Int): Int? {
    val color = getColor(index, -1)
    return if (color == -1 && getColor(index, 0) == 0) {
        null
    } else color
}

/**
 * Same two-default check as colors: null only when both lookups return their defaults.
 */
fun TypedArray.getResourceIdOrNull(index: Int): Int? {
    val resourceId = getResourceId(index, -1)
    return if (resourceId == -1 && getResourceId(index, 0) == 0) {
        null
    } else resourceId
}
