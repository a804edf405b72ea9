/*
 * An icon given either as a drawable resource id (Image) or as a string resource id (Material).
 * The sealed hierarchy lets a when expression over the two cases be exhaustive.
 */
package com.talrivo.mobile.UI

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class ImageOrFontIcon {
    class Image(@DrawableRes val imageRes : Int) : ImageOrFontIcon()
    class Material(@StringRes val iconRes : Int) : ImageOrFontIcon()
}
