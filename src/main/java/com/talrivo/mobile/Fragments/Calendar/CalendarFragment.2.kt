package com.talrivo.mobile.Fragments.Calendar

/**
 * File-private, so this name is visible only within this file.
 */
private const val SCROLL_TO = "scrollTo"
