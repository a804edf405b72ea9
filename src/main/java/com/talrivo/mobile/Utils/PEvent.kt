package com.talrivo.mobile.Utils

/**
 * Used as a wrapper for data that represents an event.
 */
open class PEvent<out T>(private val content: T) {
    /**
     * Set once by the first read and never cleared.
     */
    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Only the first call returns the content; later calls return null. A null content is
        // indistinguishable from an already-handled event.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
