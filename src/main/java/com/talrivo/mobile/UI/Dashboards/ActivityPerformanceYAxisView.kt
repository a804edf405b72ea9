/*
 * Draws a column of integer labels for a chart's y axis, running from min at the bottom to max at
 * the top, each centred horizontally. configure sets the range, sizes the view from the text of
 * max, and then requests layout and a redraw. onMeasure uses that width unless the parent gives an
 * exact width. draw places as many evenly spaced labels as the height allows.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R
import kotlin.math.roundToInt

class ActivityPerformanceYAxisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var dp2 = 0f
    private var min: Int = 0
    private var max: Int = 0
    private val textPaint: Paint
    private var textHeight = 0f
    private var intrinsicWidth: Int = 0

    init {
        dp2 = context.resources.displayMetrics.density * 2
        textPaint = Paint().apply {
            this.isAntiAlias = true
            this.color = ContextCompat.getColor(context, R.color.colorBlack600)
            this.textSize = context.resources.getDimension(R.dimen.dashboard_yaxis_font_size)
        }
        if (isInEditMode) {
            configure(0, 12)
        }
    }

    fun configure(min: Int, max: Int) {
        require(min <= max) { "min cannot be larger than max $min <= $max" }
        this.min = min
        this.max = max
        recalculateTextHeight()
        requestLayout()
        invalidate()
    }

    /**
     * The width is the bounds of max's text plus 2dp. The text height sets the label spacing in
     * draw and is added to each y to turn it into a baseline.
     */
    private fun recalculateTextHeight() {
        val r = Rect()
        textPaint.getTextBounds(max.toString(), 0, max.toString().length, r)
        intrinsicWidth = r.width() + dp2.toInt()
        textHeight = r.height().toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Any mode other than EXACTLY, AT_MOST included, is replaced with the intrinsic width.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(intrinsicWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val w = width.toFloat()
        val h = height.toFloat() - paddingTop - paddingBottom
        val drawValue: (Int, Float) -> Unit = { value, y ->
            val text = value.toString()
            val textW = textPaint.measureText(text)
            val x = (w - textW) / 2f
            canvas.drawText(text, x, y + textHeight, textPaint)
        }
        // The bottom label's top edge sits one text height above the bottom padding, so its
        // baseline lands on the padding line.
        val bottom = paddingTop + h - textHeight
        if (min == max) {
            drawValue(min, bottom)
            return
        }
        // Each label needs twice its text height. The count is capped at max - min, so values
        // never repeat. For example, h=200, textHeight=20 and range 0..12 give 5 divisions with
        // step 2.4, drawing 0, 2, 5, 7, 10 and 12.
        val numberOfDivisions = minOf((h / (textHeight * 2f)).toInt(), max - min)
        val numberOfDivisionsAsFloat = numberOfDivisions.toFloat()
        val spaceSize = (bottom - paddingTop) / numberOfDivisionsAsFloat
        val valueStep = (max - min) / numberOfDivisionsAsFloat
        // A view too short for one division gives zero divisions, so max - min divided by zero is
        // infinite and nothing is drawn.
        if (valueStep.isNaN() || valueStep.isInfinite()) {
            return
        }
        (0..numberOfDivisions).forEach { i ->
            val value = min + (i.toFloat() * valueStep).roundToInt()
            val h2 = bottom - i.toFloat() * spaceSize
            drawValue(value, h2)
        }
    }
}
