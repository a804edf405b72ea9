/*
 * Dp limits for spacing, bar width and horizontal padding, private to this file.
 */
package com.talrivo.mobile.UI.Dashboards

private const val maxSpaceDp = 40f
private const val minSpaceDp = 18f
private const val maxBarDp = 45f
private const val minBarDp = 25f
private const val hPaddingDp = 16f
