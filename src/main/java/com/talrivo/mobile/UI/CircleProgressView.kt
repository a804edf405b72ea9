/*
 * Draws a circular progress ring: a full track in lightColor, then an arc in color starting at the
 * top (-90 degrees) and sweeping progress × 360 degrees, with optional text. Every property setter
 * calls invalidate so changes redraw, and progress skips the redraw when the value is unchanged.
 * Defaults come from display density, then XML attributes may override them in init.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R

class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * Treated as a fraction by draw: 0.25 sweeps 90 degrees and prints "25%". It is not clamped
     * here.
     */
    var progress = 0.0f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var customText: String? = null
        set(value) {
            field = value
            invalidate()
        }

    var strokeWidth = -1f
        set(value) {
            field = value
            invalidate()
        }

    var textSize = -1f
        set(value) {
            field = value
            invalidate()
        }

    var lightColor = 0xFFB6B6B6.toInt()
        set(value) {
            field = value
            invalidate()
        }

    var color = ContextCompat.getColor(context, R.color.colorPrimary600)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Copied from color only at construction; changing color later does not change textColor.
     */
    var textColor = color
        set(value) {
            field = value
            invalidate()
        }

    var showText = true
        set(value) {
            field = value
            invalidate()
        }

    var yPercentageOffset = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    private val rect = RectF()
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    private val textRect = Rect()
    private val textPaint = TextPaint().apply { isAntiAlias = true }

    init {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        // Defaults of 2dp stroke and 22sp text, converted to pixels; the attributes below can
        // override them.
        strokeWidth = 2 * displayMetrics.density
        textSize = 22 * displayMetrics.scaledDensity
        if (attrs != null) {
            // Attributes are read only when the view is inflated with an AttributeSet, and the
            // TypedArray is recycled once read.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0)
            strokeWidth = typedArray.getDimension(R.styleable.CircleProgressView_circleStrokeWidth, strokeWidth)
            lightColor = typedArray.getColor(R.styleable.CircleProgressView_circleLightColor, lightColor)
            textSize = typedArray.getDimension(R.styleable.CircleProgressView_circleTextSize, textSize)
            showText = typedArray.getBoolean(R.styleable.CircleProgressView_circleShowText, showText)
            yPercentageOffset = typedArray.getFloat(R.styleable.CircleProgressView_circleYPercent, yPercentageOffset)
            typedArray.recycle()
        }

    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        strokePaint.strokeWidth = strokeWidth

        // Width is used for both axes, so the ring assumes a square view; in a taller view the
        // circle sits at the top.
        val viewSize = width.toFloat()
        rect.apply {
            // Insetting by the full stroke width keeps the stroke, which is centred on the rect
            // edge, inside the view.
            left = strokeWidth
            top = strokeWidth
            right = viewSize - strokeWidth
            bottom = viewSize - strokeWidth
        }

        strokePaint.color = lightColor
        canvas.drawArc(rect, -90f, 360f, false, strokePaint)

        val angle = progress * 360f
        strokePaint.color = color
        canvas.drawArc(rect, -90f, angle, false, strokePaint)

        if (showText) {
            textPaint.color = textColor
            textPaint.textSize = textSize

            // toInt truncates, so a progress of 0.999 shows "99%".
            val text = customText ?: "${(progress * 100).toInt()}%"
            textPaint.getTextBounds(text, 0, text.length, textRect)
            // getTextBounds measures relative to the baseline origin, with top negative;
            // subtracting left and top turns the bounds into a drawing origin, so
            // yPercentageOffset 0.5 centres the text vertically.
            val textX = (viewSize - textRect.width()) / 2 - textRect.left
            val textY = (viewSize - textRect.height()) * yPercentageOffset - textRect.top
            canvas.drawText(text, textX, textY, textPaint)
        }
    }
}
