/*
 * Wraps an Android CountDownTimer that runs a stored callback once when the countdown ends and
 * records the time left on each one-second tick. Building the object creates the timer but does
 * not start it. pauseTimer rebuilds the timer from the last recorded time left and starts it,
 * while dispose drops it.
 */
package com.talrivo.mobile.Utils

import android.os.CountDownTimer
import android.util.Log

class ExtendedTimer {
    private var isAlive = false

    private var countDown: CountDownTimer? = null
    private var methodToExec: () -> Unit = {}
    private var countdownMillisInterval: Long = 0
    /**
     * Stays 0 until the first tick, so pauseTimer before any tick builds a zero-length countdown.
     */
    private var timeLeft = 0L

    constructor() : this({}, 0L)

    constructor(method: () -> Unit, millisInterval: Long) {
        methodToExec = method
        countdownMillisInterval = millisInterval
        initialize(method, millisInterval)
    }

    /**
     * methodToExec is not updated here, so pauseTimer keeps using the constructor's callback.
     */
    fun initialize(method: () -> Unit, millisInterval: Long) {
        val currentTime = 1000L
        countDown = object : CountDownTimer(millisInterval, currentTime) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d("ExtendedTimer", "$millisInterval / $millisUntilFinished")
                // Becomes true only at a tick, not at start.
                isAlive = true
                timeLeft = millisUntilFinished
            }

            override fun onFinish() {
                method()
                isAlive = false
                Log.d("ExtendedTimer", "finish")
            }
        }
    }

    fun startTimer() {
        countDown?.start()
    }

    fun cancelTimer() {
        countDown?.cancel()
    }

    fun resetTimer() {
        cancelTimer()
        // Starts again from the full duration the timer was built with, not from timeLeft.
        countDown?.start()
    }

    // Restarts the countdown from the time left at the last tick.
    fun pauseTimer() {
        cancelTimer()
        initialize(methodToExec, timeLeft)
        startTimer()
    }

    fun dispose() {
        cancelTimer()
        // Once this is null, every safe call on countDown does nothing.
        countDown = null
        timeLeft = 0
        methodToExec = {}
    }

    fun isAlive(): Boolean {
        return isAlive
    }
}
