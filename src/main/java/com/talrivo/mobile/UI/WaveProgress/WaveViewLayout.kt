/*
 * An abstract ConstraintLayout that, from every constructor, creates a WaveView, hands it to
 * setupWaveView and then adds it as a child.
 */
package com.talrivo.mobile.UI.WaveProgress

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

abstract class WaveViewLayout : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initilize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initilize()
    }

    constructor(context: Context,attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,defStyleAttr) {
        initilize()
    }

    protected lateinit var waveView:WaveView

    /**
     * Runs during construction, so a subclass's setupWaveView executes before that subclass's own
     * property initializers have run.
     */
    private fun initilize() {
        waveView = WaveView(context)
        setupWaveView(waveView)
        addView(waveView)
    }

    abstract fun setupWaveView(waveView: WaveView)
}
