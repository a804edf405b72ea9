/*
 * Groups four color ints: text, g1, g2 and border.
 */
package com.talrivo.mobile.UI.Dashboards

import androidx.annotation.ColorInt

internal class ColorTuple(@ColorInt val text: Int, @ColorInt val g1: Int, @ColorInt val g2: Int, @ColorInt val border: Int)
