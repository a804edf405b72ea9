/*
 * Debug helpers that name a MeasureSpec's mode and expose an Intent's flags as text through
 * DebugUtils.
 */
@file:JvmName("DebugUtilsKtKt")

package com.talrivo.mobile.Utils

import android.content.Intent
import android.view.View

/**
 * Only the mode bits are read and the size is ignored, so a spec made from 100 and EXACTLY yields
 * "EXACTLY".
 */
public fun measureSpecString(measureSpec: Int): String
{
	val mode = View.MeasureSpec.getMode(measureSpec)

	return when(mode)
	{
		View.MeasureSpec.AT_MOST     -> "AT_MOST"
		View.MeasureSpec.EXACTLY     -> "EXACTLY"
		View.MeasureSpec.UNSPECIFIED -> "UNSPECIFIED"
		else                         -> "UNKNOWN"
	}
}

public val Intent.flagsString: String get() = DebugUtils.getFlags(this)

public inline fun checkIsNotMainThread()
{
}
