package com.talrivo.mobile.Utils.localization

import com.talrivo.libpipeliner.sync.SyncException

/**
 * Exception that exposes the trace back of a SyncException as its localized message
 */
class SyncExceptionWithTrace(private val e: SyncException) : Exception(e.message) {
    /**
     * Shows the wrapped exception's trace back instead of its message.
     */
    override fun getLocalizedMessage(): String = e.traceBack

    /**
     * Narrowed type, so callers get the SyncException without casting.
     */
    override val cause: SyncException
        get() = e
}
