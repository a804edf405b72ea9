/*
 * Runs an action on the activity's main thread only after a delayed runnable has fired a set
 * number of times. Each replacePostDelayed call posts that runnable, and every run increments a
 * shared counter. dispose removes pending runs.
 */
package com.talrivo.mobile.Utils

import android.app.Activity
import android.os.Handler

class PostHandler(val activity: Activity) {
    private val handler: Handler by lazy { Handler(activity.mainLooper) }
    var passTroughTries: Int = 5
    var action: () -> Unit = {}
    var delayMillis: Long = 2000
    private var passTroughCount: Int = 0

    constructor(activity: Activity, action: () -> Unit, passTroughTries: Int) : this(activity) {
        this.action = action
        this.passTroughTries = passTroughTries
    }

    private val refreshNavigationButton = object : Runnable {
        override fun run() {
            // With 5 tries the first action comes on the sixth run, since the count starts at 0.
            // After each action the count restarts at 1, because it is reset to 0 and then
            // incremented.
            if (passTroughCount >= passTroughTries) {
                action()
                passTroughCount = 0
            }
            // This also drops other queued posts of the same runnable, so several posts within one
            // delay produce a single run.
            handler.removeCallbacks(this)
            passTroughCount++
        }
    }

    fun replacePostDelayed() {
        handler.postDelayed(refreshNavigationButton, delayMillis)
    }

    fun dispose() {
        handler.removeCallbacks(refreshNavigationButton)
    }
}
