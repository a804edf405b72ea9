/*
 * Draws a run of text on a filled rounded rectangle, used as a tag or badge inside a text view.
 * getSize reports the width to the layout and copies the paint's font metrics, and draw recomputes
 * that same width so the background matches the space reserved. The text sits 2 * padding in from
 * the left edge, leaving equal margins on each side. The background grows padding pixels past the
 * ascent and descent. chooseHeight does nothing, so the line keeps the height its metrics give.
 * draw sets color, style, anti-aliasing and stroke width on the shared paint and leaves them that
 * way.
 */
package com.talrivo.mobile.Elements.Forms.Inputs

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import com.talrivo.mobile.Utils.Utility

class RoundedBackgroundColorSpan(
    private val backgroundColor: Int,
    private val textColor: Int = Color.WHITE,
    val padding: Int = Utility.dpToPixels(3),
    private val radius: Float = Utility.dpToPixels(4).toFloat(),
    private val stroke: Float = 0f
) : ReplacementSpan(), LineHeightSpan {

    companion object {
        /**
         * Builds a span with the given background and every other parameter at its default.
         */
        fun lacoTagPrototype(color: Int): RoundedBackgroundColorSpan =
            RoundedBackgroundColorSpan(backgroundColor = color)
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is null when only the width is being asked for.
        if (fm != null) {
            // Use the paint's font metrics for the span
            val fontMetrics = paint.fontMetricsInt
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.top = fontMetrics.top
            fm.bottom = fontMetrics.bottom
        }
        // A span of 50 px of text with 6 px padding reserves 50 + 4 * 6 = 74 px.
        return paint.measureText(text.toString(), start, end).toInt() + 4 * padding
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.isAntiAlias = true

        // Real width of span
        val width = paint.measureText(text.toString(), start, end) + 4 * padding

        // Background rect
        val backgroundRectF = RectF(
            x, y + paint.ascent() - padding,
            x + width, y + paint.descent() + padding
        )

        // Draw background
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        // The fill is drawn before the text so that the text paints over it.
        canvas.drawRoundRect(backgroundRectF, radius, radius, paint)

        // Set text color
        paint.strokeWidth = 0f
        paint.color = textColor
        // The style is set again because the rectangle is the only fill drawn before the text, and
        // the paint must be in fill mode for drawText.
        paint.style = Paint.Style.FILL

        // Draw text in the center
        canvas.drawText(
            text.toString(),
            start,
            end,
            x + 2 * padding,
            y.toFloat(),
            paint
        )
    }

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanHeight: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?
    ) {
    }
}
