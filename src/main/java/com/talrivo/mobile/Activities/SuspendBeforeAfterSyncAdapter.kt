/*
 * Pairs a suspending step that converts an event with a follow-up step that consumes its result.
 */
package com.talrivo.mobile.Activities

interface SuspendBeforeAfterSyncAdapter<T, Y> {
    suspend fun beforeSync(event: T): Y?
    fun afterSync(event: Y)
}
