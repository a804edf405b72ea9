/*
 * Default thresholds, in dp, for ScrollGestureDetector's vertical detection and horizontal
 * cancellation.
 */
package com.talrivo.mobile.UI.Calendar

internal const val MIN_DPI_Y = 15f
internal const val MAX_DPI_X = 45f
