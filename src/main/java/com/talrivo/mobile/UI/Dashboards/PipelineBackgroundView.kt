/*
 * Paints two radial glows, each with a radius of half the view height, centered near the left and
 * right ends. Each glow fades from the color at low alpha in the center to fully transparent at
 * the rim. Colors come from XML attributes and the inset from offsetDp, and setting any of them
 * redraws.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.R

class PipelineBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var leftColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var rightColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var offsetDp: Int = 26
        set(value) {
            field = value
            invalidate()
        }

    private val paint: Paint

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PipelineBackgroundView)
        try {
            // A missing attribute leaves 0, which still draws a faint black glow because the
            // center stop forces alpha 0x26.
            leftColor = array.getColor(R.styleable.PipelineBackgroundView_leftColor, 0)
            rightColor = array.getColor(R.styleable.PipelineBackgroundView_rightColor, 0)
        } finally {
            array.recycle()
        }
        paint = Paint().apply {
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        val width = width
        val radius = height.toFloat() / 2f
        // Example: offsetDp 26 at density 2 puts the glow centers 52px in from each side.
        val offsetPx = offsetDp * resources.displayMetrics.density

        fun drawCircle(color: Int, cx: Float) {
            // Both stops keep only the RGB bits, so any alpha in the given color is discarded. A
            // new gradient is built for each circle on every frame.
            paint.shader = RadialGradient(cx, radius, radius, intArrayOf(0x26000000 or (color and 0xFFFFFF), color and 0xFFFFFF), null, Shader.TileMode.CLAMP)
            canvas.drawCircle(cx, radius, radius, paint)
        }

        drawCircle(leftColor, offsetPx)
        drawCircle(rightColor, width - offsetPx)
    }
}
