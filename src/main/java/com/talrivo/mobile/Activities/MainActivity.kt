package com.talrivo.mobile.Activities

/**
 * Key naming the last overlay fragment. It is visible only in this file.
 */
private const val LAST_OVERLAY_FRAGMENT = "lastOverlayFragment"
