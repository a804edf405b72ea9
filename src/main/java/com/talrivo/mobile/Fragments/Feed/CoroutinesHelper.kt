/*
 * Supplies a main-dispatcher context and cancels a scope's Job; coroutineContext is a getter, so
 * each read creates a fresh SupervisorJob.
 */
package com.talrivo.mobile.Fragments.Feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object CoroutinesHelper {
    val coroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    fun cancelJob(coroutineScope: CoroutineScope) {
        coroutineScope.coroutineContext[Job]?.cancel()
    }

}
