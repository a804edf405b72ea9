/*
 * A View that hands drawing and touch handling to an optional DrawViewInterface. With none set, it
 * behaves like a plain View.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

open class DrawView : View {
    var drawInterface: DrawViewInterface? = null

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The delegate's return value decides whether the event is consumed, and the interface's
        // default returns true.
        return drawInterface?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The delegate draws on top of the view's own drawing and is given the view's scaleX as
        // its scale.
        drawInterface?.draw(canvas, scaleX)
    }
}
