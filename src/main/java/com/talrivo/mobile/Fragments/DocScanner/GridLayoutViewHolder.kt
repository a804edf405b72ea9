/*
 * Views of one grid cell, kept as the cell's tag so reused cells skip the lookups.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.widget.ImageView
import android.widget.TextView

internal data class GridLayoutViewHolder(
    val mPagePhoto: ImageView,
    val mNumberText: TextView
)
