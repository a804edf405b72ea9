/*
 * Draws a stacked bar chart. Each column index collects the y value at that index from every
 * section and stacks the values bottom up in the section colors. Heights are scaled so that the
 * largest column total fills the view height at progress 1. configure and setProgress both trigger
 * a redraw.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One column per point index, each column the sections' values stacked bottom up in their
 * colors. Heights are scaled to the largest column total and grow with progress (0..1).
 */
class StackedBarChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var sections: List<ChartView.Section> = emptyList()
    private var progress = 1f

    fun configure(sections: List<ChartView.Section>) {
        this.sections = sections
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The longest section sets the column count, and shorter sections skip the indexes they
        // lack.
        val columns = sections.maxOfOrNull { it.points.size } ?: 0
        val max = (0 until columns).maxOfOrNull { x -> sections.sumOf { it.points.getOrNull(x)?.y ?: 0.0 } } ?: 0.0
        // Nothing is drawn when there are no sections, no points or no positive total, which also
        // keeps the divisions by max and by columns away from zero.
        if (max <= 0.0) return

        // Each column gets an equal slot with a centered bar at 60% of its width. For example, a
        // width of 500 with 5 columns gives 100 px slots and 60 px bars starting 20 px in.
        val slot = width.toFloat() / columns
        val barWidth = slot * 0.6f
        for (x in 0 until columns) {
            val left = x * slot + (slot - barWidth) / 2
            var bottom = height.toFloat()
            for (section in sections) {
                val value = section.points.getOrNull(x)?.y ?: continue
                // For example, a value of 30 with a max of 60 on a 400 px view at progress 0.5
                // gives 100 px.
                val barHeight = (value / max * height * progress).toFloat()
                paint.color = section.color
                canvas.drawRect(left, bottom - barHeight, left + barWidth, bottom, paint)
                bottom -= barHeight
            }
        }
    }
}
