/*
 * Recognises a mostly vertical drag from raw touch coordinates and reports it through callbacks. A
 * parent feeds it from onInterceptTouchEvent, which returns true once vertical movement reaches
 * minY before horizontal movement reaches maxX. From then on, onTouchEvent reports the vertical
 * offset from the detection point through onScroll, and through onEnd on ACTION_UP.
 */
package com.talrivo.mobile.UI.Calendar

import android.content.res.Resources
import android.graphics.PointF
import android.view.MotionEvent
import kotlin.math.abs

class ScrollGestureDetector(resources: Resources, maxDpiX: Float = MAX_DPI_X, minDpiY: Float = MIN_DPI_Y) {
    var onDetect: (() -> Unit)? = null
    var onScroll: ((Float) -> Unit)? = null
    var onEnd: ((Float) -> Unit)? = null
    private val density = resources.displayMetrics.density
    /**
     * Thresholds are given in dp and turned into pixels; at density 2 the defaults give 30 px and
     * 90 px.
     */
    private val minY = minDpiY * density
    private val maxX = maxDpiX * density

    private var point: PointF? = null
    private var detected = false

    fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                point = PointF(event.rawX, event.rawY)
                // A minY of zero detects the drag at touch down. A new ACTION_DOWN replaces any
                // state left from the last gesture.
                detected = minY == 0f
            }
            MotionEvent.ACTION_UP -> {
                point = null
                detected = false
            }
            MotionEvent.ACTION_MOVE -> point?.let { detect(it.x, it.y, event.rawX, event.rawY) }
        }

        if (detected)
            onDetect?.invoke()

        return detected
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val point = this.point
        if (detected && point != null) {
            val deltaY = event.rawY - point.y
            if (event.action == MotionEvent.ACTION_UP)
                onEnd?.invoke(deltaY)
            else
                onScroll?.invoke(deltaY)
            return true
        }

        return false
    }

    private fun detect(firstX: Float, firstY: Float, eventX: Float, eventY: Float) {
        if (abs(firstX - eventX) >= maxX)
            // Too much sideways movement drops the anchor, so nothing is detected until the next
            // ACTION_DOWN.
            point = null
        else if (abs(firstY - eventY) >= minY) {
            // Re-anchors at the detection point, so the reported deltas start near zero.
            point = PointF(eventX, eventY)
            detected = true
        }
    }
}
