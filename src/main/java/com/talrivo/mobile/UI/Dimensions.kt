package com.talrivo.mobile.UI

import com.talrivo.mobile.Utils.Utility

/** dp to px at the display density. */
val Int.px: Int
    get() = Utility.dpToPixels(this)

@JvmName("getPxOfDp")
fun getPx(dp: Int): Int = Utility.dpToPixels(dp)
