// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.listener.ChartTouchListener: only its
// ChartGesture enum; the stand-in chart handles its touches itself.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
