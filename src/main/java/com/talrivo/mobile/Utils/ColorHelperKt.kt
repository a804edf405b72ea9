/*
 * Holds the palette of colour resource ids used for comparison colours, plus a Context extension
 * that turns a position into a resolved colour int.
 */
@file:JvmName("ColorHelperKt")

package com.talrivo.mobile.Utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R

/**
 * Thirty ids in three shade rows of ten hues. ColorHelper.getComparisonColor indexes this list
 * modulo its size, so position 31 wraps to blue500.
 */
internal val comparisonColors = arrayListOf(

	R.color.cyan400,
	R.color.blue500,
	R.color.indigo400,
	R.color.purple400,
	R.color.pink500,
	R.color.amber500,
	R.color.lime500,
	R.color.green400,
	R.color.teal500,
	R.color.blueGrey400,

	R.color.cyan600,
	R.color.blue600,
	R.color.indigo600,
	R.color.purple600,
	R.color.pink700,
	R.color.amber700,
	R.color.lime700,
	R.color.green600,
	R.color.teal700,
	R.color.blueGrey600,

	R.color.cyan800,
	R.color.blue700,
	R.color.indigo800,
	R.color.purple800,
	R.color.pink900,
	R.color.amber900,
	R.color.lime900,
	R.color.green800,
	R.color.teal900,
	R.color.blueGrey800
)

/**
 * ColorHelper returns a resource id, not a colour, so ContextCompat.getColor resolves it against
 * this context.
 */
public fun Context.getComparisonColor(position: Int): Int = ContextCompat.getColor(
	this,
	ColorHelper.getComparisonColor(position)
)
