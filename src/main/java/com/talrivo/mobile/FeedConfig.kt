package com.talrivo.mobile

/**
 * Read-only switches; changing any of them requires a rebuild.
 */
object FeedConfig {
    /**
     * Show mCard for debugging only - show metadata
     */
    val SHOW_CARD_INFO = false

    /**
     * Show NULL values in title
     */
    val SHOW_CARD_NULL_VALUES = true

    /**
     * Show foreground sync option to debug
     */
    val SHOW_FOREGROUND_SYNC = false

    /**
     * Debug settings
     */
    val DEBUG = false
}
