/*
 * A daemon thread wakes every second, posts a task to the watched looper and waits for it to run;
 * for each second the task stays pending, it logs the looper thread's name and stack trace.
 */
package com.talrivo.mobile.Utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

private const val TAG = "Watchdog"

class Watchdog(looper: Looper) {
  private val thread = looper.thread

  private fun showIsBlocked() {
    Log.d(TAG, "Thread ${thread.name} is blocked")
    thread.stackTrace.forEachIndexed { index, element ->
      Log.d(TAG, "${index+1}. $element")
    }
  }

  init {
    val handler = Handler(looper)
    Thread {
      val semaphore = Semaphore(0)

      while (true) {
        Thread.sleep(1000L)
        handler.post { semaphore.release() }
        // Repeats every second until the posted task finally runs.
        while (!semaphore.tryAcquire(1L, TimeUnit.SECONDS)) {
          showIsBlocked()
        }
      }
    }.apply {
      // As a daemon, it does not keep the process alive.
      isDaemon = true
      name = "Watchdog ${thread.name}"
      start()
    }
  }
}
