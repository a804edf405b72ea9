/*
 * Draws a solid triangle pointing down, with its top edge spanning the full width and its tip at
 * the bottom center. The color comes from the fillColor attribute and defaults to 0, which is
 * fully transparent.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.talrivo.mobile.R

class HealthButtonIndicatorView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint()

    var fillColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }


    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        context
            .obtainStyledAttributes(attrs, R.styleable.HealthButtonIndicatorView)
            .apply {
                // try/finally recycles the typed array even if reading the color throws.
                try {
                    fillColor = getColor(R.styleable.HealthButtonIndicatorView_fillColor, 0)
                } finally {
                    recycle()
                }
            }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = fillColor;

        val w = width.toFloat()
        val h = height.toFloat()

        // The path is rebuilt from the current size on every draw, so it follows any resize
        // without extra state.
        val path = Path()
        path.moveTo(0f, 0f)
        path.lineTo(w / 2, h)
        path.lineTo(w, 0f)
        path.close()

        canvas.drawPath(path, paint)
    }
}
