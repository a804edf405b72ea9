package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R

/**
 * A row of the email tracking timeline. Its left padding is the timeline lane: a dot at the top
 * and, for every row but the last, a line down to the next row's dot.
 */
class FeedEmailTrackingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary600)
        strokeWidth = resources.displayMetrics.density
    }
    private val radius = 4 * resources.displayMetrics.density
    private var drawLine = false

    init {
        setWillNotDraw(false)
    }

    fun setDrawLine(drawLine: Boolean) {
        this.drawLine = drawLine
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = paddingLeft / 2f
        val y = paddingTop + radius
        canvas.drawCircle(x, y, radius, paint)
        if (drawLine) canvas.drawLine(x, y, x, height.toFloat(), paint)
    }
}
