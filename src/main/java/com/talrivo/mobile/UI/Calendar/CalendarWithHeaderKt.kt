/*
 * Declares one package-internal animation duration value as a Long.
 */
package com.talrivo.mobile.UI.Calendar

internal const val ANIMATION_TIME = 150L
