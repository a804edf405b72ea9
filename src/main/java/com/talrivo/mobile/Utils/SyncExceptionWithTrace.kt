/*
 * Wraps a SyncException, exposing its traceBack as the localized message and the wrapped exception
 * as the cause.
 */
package com.talrivo.mobile.Utils

import com.talrivo.libpipeliner.sync.SyncException

class SyncExceptionWithTrace(private val e: SyncException) : Exception(e.message) {
    override fun getLocalizedMessage(): String = e.traceBack
    override val cause: SyncException
        get() = e
}
