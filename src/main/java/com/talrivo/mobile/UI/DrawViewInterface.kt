/*
 * Callbacks for DrawView: draw must be implemented, and touch handling by default consumes every
 * event.
 */
package com.talrivo.mobile.UI

import android.graphics.Canvas
import android.view.MotionEvent

interface DrawViewInterface {
    fun draw(canvas: Canvas?, scale: Float)

    fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}
