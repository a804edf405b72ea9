/*
 * A legend entry: display text paired with a color int.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import androidx.annotation.ColorInt

class LegendLabel(val text: String, @ColorInt val color: Int)
